/*
 * Holds data for an annual expenses chart: labels, a total and a deduction amount, and lists of
 * ticks and months.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenExpensesAnnualChart(
    val totalLabel: String,
    val total: Total,
    val deductionLabel: String,
    val deduction: Deduction,
    val ticks: List<Tick>,
    val months: List<Month>,
) : Fragment.Data {

    /**
     * Total and Deduction share one shape, __typename plus Money; ZenDeductionAdapter fills
     * Deduction.
     */
    data class Total(
        val __typename: String,
        val zenMoney: Money,
    )

    data class Deduction(
        val __typename: String,
        val zenMoney: Money,
    )

    data class Tick(
        val __typename: String,
        val zenExpenseChartTick: ExpenseChartTick,
    )

    data class Month(
        val __typename: String,
        val zenExpenseChartMonth: ExpenseChartMonth,
    )
}
