/*
 * Turns the annual expense chart response into one bar per month, holding its name, raw amount and
 * display text.
 */
package app.chart

import app.expenses.model.ChartBar
import app.zen.ZenExpensesAnnualChart

fun ZenExpensesAnnualChart.toChartBars(): List<ChartBar> {
    return months.map {
        ChartBar(
            month = it.zenExpenseChartMonth.name,
            amount = it.zenExpenseChartMonth.total.zenMoney.amount,
            totalAmount = ticks.last().zenExpenseChartTick.value.zenMoney.amount,
            formattedAmount = it.zenExpenseChartMonth.total.zenMoney.formattedAmount

        )
    }
}
