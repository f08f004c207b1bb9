package app.chart

import app.expenses.model.ChartBar
import app.zen.ZenExpensesAnnualChart

fun ZenExpensesAnnualChart.toChartBars(): List<ChartBar> {
    return months.map {
        ChartBar(
            month = it.zenExpenseChartMonth.label,
            totalExpensesAmount = it.zenExpenseChartMonth.amount.amountFields.value,
            maxAmountTick = ticks.last().zenExpenseChartTick.amount.amountFields.value,
            totalExpensesPercent = it.zenExpenseChartMonth.amount.amountFields.formatted
        )
    }
}
