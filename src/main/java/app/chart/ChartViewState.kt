/*
 * Holds the state of the annual expenses chart: the bars, the axis labels, the selected month and
 * year, the summary totals, and the loading and error flags. The secondary constructor builds a
 * loaded state from a chart response. The flags derived from these fields are set when an instance
 * is created, so copy() recomputes them.
 */
package app.chart

import app.expenses.model.ChartBar
import app.expenses.model.ChartData
import app.zen.ZenExpensesAnnualChart
import com.ixbevia.core.ui.utils.formatDateTime
import java.time.LocalDate
import java.time.OffsetDateTime

data class ChartViewState(
    val chartBars: List<ChartBar> = List(12) { formatMonthName(it) },
    val chartTicks: List<String> = List(3) { "" },
    val monthSelected: SelectedMonthCoordinates? = null,
    val chartData: ChartData? = null,
    val animateChanges: Boolean = true,
    val yearSelected: Int? = null,
    val isLoading: Boolean = false,
    val exception: Throwable? = null
) {

    val hasData = chartData != null

    // Ready only when summary data exists, there is no error and nothing is loading.
    val isReady = hasData && exception == null && !isLoading

    // Since && binds tighter than ||, this is true when a reload runs over existing data, or
    // whenever an error is present.
    val isShowsPlaceholder = isLoading && chartData != null || exception != null

    // True when at least one month label is two characters or fewer.
    val isLabelsFit = chartBars.any { it.month.length <= 2 }

    // Also requires a ready state and a positive amount, so a zero-value bar never shows a
    // tooltip.
    fun shouldShowTooltip(
        isTooltipEnabled: Boolean,
        amount: Int
    ) = isTooltipEnabled && isReady && amount > 0

    // The tick labels come from the response ticks in order, and the summary totals use formatted
    // amounts.
    constructor(
        chartResponse: ZenExpensesAnnualChart,
        yearSelected: Int?,
        animateChanges: Boolean,
        selectedMonthCoordinates: SelectedMonthCoordinates?,
        exception: Throwable?,
        isLoading: Boolean,
    ) : this(
        chartBars = chartResponse.toChartBars(),
        chartTicks = chartResponse.ticks.map { it.zenExpenseChartTick.label },
        monthSelected = selectedMonthCoordinates,
        chartData = ChartData(
            totalExpensesAmount = chartResponse.total.zenMoney.formattedAmount,
            totalExpensesLabel = chartResponse.totalLabel,
            expensesDeductionLabel = chartResponse.deductionLabel,
            expensesDeductionAmount = chartResponse.deduction.zenMoney.formattedAmount,

        ),
        animateChanges = animateChanges,
        yearSelected = yearSelected,
        isLoading = isLoading,
        exception = exception,
    )

    fun isCurrentMonthSelected(monthIndex: Int): Boolean {
        // monthValue runs from 1 to 12, so subtracting one gives a zero-based index; for example,
        // March gives 2.
        val currentMonthIndex = LocalDate.now().monthValue - 1
        val currentYear = LocalDate.now().year
        // A null yearSelected never equals the current year, so this returns false.
        return currentMonthIndex == monthIndex && yearSelected == currentYear
    }

    companion object {
        // Empty bar labelled with the month's full name, used for the default state
        fun formatMonthName(monthNumber: Int): ChartBar {
            // monthNumber is zero-based (0 to 11), so adding one gives a month from 1 to 12.
            val monthName = OffsetDateTime.now().withMonth(monthNumber + 1).formatDateTime("MMMM")
            return ChartBar(monthName)
        }
    }
}
