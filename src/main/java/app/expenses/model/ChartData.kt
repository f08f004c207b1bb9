/*
 * Holds four strings: a label and an amount for the expense total and for the deduction.
 */
package app.expenses.model

data class ChartData(
    val totalExpensesAmount: String,
    val totalExpensesLabel: String,
    val expensesDeductionLabel: String,
    val expensesDeductionAmount: String
)
