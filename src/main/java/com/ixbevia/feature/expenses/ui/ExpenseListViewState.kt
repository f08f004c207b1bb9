/*
 * Holds the expense list screen's state as an immutable data class and derives what the screen
 * draws from it. Raw expenses are deduplicated by id, grouped by month name and flattened into
 * header and expense rows. The chart fields become a ChartViewState. The loading, error and
 * pending-count fields choose between full-screen loading, in-list loading and error display.
 * Paging stops while a page loads or after a load error.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.chart.ChartViewState
import app.chart.SelectedMonthCoordinates
import com.ixbevia.core.ui.utils.formatDateTime
import app.expenses.model.ExpenseListFilterOptions
import app.zen.ZenExpense
import app.zen.ZenExpensesAnnualChart
import paging.PagedState
import resources.R
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Calendar

/**
 * Defaults are evaluated only when the constructor leaves them out; yearOptions follows the
 * selectedYear passed in, so year Y gives Y-1 and Y.
 */
data class ExpenseListViewState(
    override val nextCursorPage: String? = null,
    val currentMonth: String = OffsetDateTime.now().formatDateTime("MMMM"),
    val allExpenses: List<ZenExpense>? = null,
    val filterOptions: ExpenseListFilterOptions? = null,
    val selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR),
    val yearOptions: List<Int> = listOf(selectedYear - 1, selectedYear),
    val loadingExpenses: Boolean = true,
    val isPullToRefresh: Boolean = false,
    val nonEligibleScreen: Boolean = false,
    val hasBankAccountLinked: Boolean = false,
    val loadingMoreExpenses: Boolean = false,
    val expensesException: Throwable? = null,
    val loadingChart: Boolean = false,
    val chartException: Throwable? = null,
    val chartData: ZenExpensesAnnualChart? = null,
    val selectedMonthCoordinates: SelectedMonthCoordinates? = null,
    val numPendingExpenses: Int = 0,
    val pendingExpensesException: Throwable? = null,
    val showAppReviewPromptOnReturn: Boolean = false,
) : PagedState<String?>(nextCursorPage) {
    // Expenses without duplicate ids, keeping the first occurrence
    val uniqueExpenses = allExpenses?.distinctBy { expense -> expense.id }
    /**
     * Keys hold only the month name, and groupBy keeps the order in which each month first appears
     * in the list.
     */
    val expensesByMonth: Map<String, List<ZenExpense>>? =
        uniqueExpenses?.groupBy { expense -> expense.transactedAt.formatDateTime("MMMM") }
    /**
     * An empty list still counts as loaded; only a null list or a non-eligible screen hides it.
     */
    val showExpenseList = !(uniqueExpenses == null || nonEligibleScreen)
    /**
     * The list is drawn by ExpenseListScreen with its own back button and title.
     */
    val isEmbedded = false
    /**
     * The filter options the toggle offers, and the position of the active one among them.
     */
    val filterIds = filterOptions?.filterOptions.orEmpty()
    /**
     * No match, including null options, gives -1, which is raised to 0 so that the first option is
     * selected.
     */
    val selectedFilterIndex = filterIds.indexOfFirst { it.value == filterOptions?.activeFilterOption }.coerceAtLeast(0)
    val hasExpensesByMonth = expensesByMonth?.isNotEmpty() == true
    /**
     * This is -1 when selectedYear is not among yearOptions.
     */
    val yearIndex = yearOptions.indexOf(selectedYear)
    /**
     * Full-screen loading covers only the first load, before any list exists.
     */
    val showFullScreenLoading = loadingExpenses && uniqueExpenses == null
    /**
     * Once a list exists, a reload shows its loading inside the list through each month header.
     */
    val showListLoading = loadingExpenses && uniqueExpenses != null
    /**
     * An error replaces the screen only when there is no list to show; otherwise the stale list
     * stays.
     */
    val displayedException = if (uniqueExpenses == null) expensesException else null
    /**
     * False only when the count is zero or below and no error exists.
     */
    val hasPendingExpenses =
        !(numPendingExpenses <= 0 && pendingExpensesException == null)

    /**
     * A positive count picks the plural text; zero or an error picks the fixed message.
     */
    @Composable
    fun pendingExpensesMessage(): String =
        if (numPendingExpenses > 0) pluralStringResource(
            R.plurals.numExpensesRequirePayment,
            numPendingExpenses,
            numPendingExpenses
        ) else stringResource(R.string.pendingExpensesNoPayment)

    fun isPendingCountDecrease(newNumPendingExpenses: Int) =
        newNumPendingExpenses < numPendingExpenses

    /**
     * With 3 pending, new counts of 1 or 2 are partial decreases; 0 is a decrease but not a
     * partial one.
     */
    fun isPendingCountPartialDecrease(newNumPendingExpenses: Int) =
        newNumPendingExpenses in 1 until numPendingExpenses

    // No further pages are requested while one is loading or after a load error
    override fun shouldLoadMore(indexOffsetFromEnd: Int) =
        !loadingMoreExpenses && expensesException == null && super.shouldLoadMore(
            indexOffsetFromEnd
        )

    /**
     * Without chart data, the state still carries the year and the loading and error fields, but
     * it has no response or selected month.
     */
    fun toChartState(animateChanges: Boolean): ChartViewState =
        chartData?.let {
            ChartViewState(
                chartResponse = it,
                yearSelected = selectedYear,
                animateChanges = animateChanges,
                selectedMonthCoordinates = selectedMonthCoordinates,
                isLoading = loadingChart,
                exception = chartException
            )
        } ?: ChartViewState(
            animateChanges = animateChanges,
            yearSelected = selectedYear,
            isLoading = loadingChart,
            exception = chartException
        )


    /**
     * currentMonth is fixed when the state is created, while the year is checked against today's
     * date.
     */
    fun isCurrentMonthSelected(month: String): Boolean =
        currentMonth == month && selectedYear == LocalDate.now().year

    /**
     * The compact chart shown above the list once the full chart has scrolled away; none before the chart has loaded.
     */
    val collapsedChart: ChartViewState?
        get() = chartData?.let { toChartState(animateChanges = false) }

    /**
     * The list's rows: each month's header followed by that month's expenses.
     */
    internal fun getDecoratedExpenses(): List<DecoratedListItem> =
        expensesByMonth.orEmpty().flatMap { (month, expenses) ->
            listOf(DecoratedListItem.Group(MonthDecoration(month, showListLoading, isCurrentMonthSelected(month)))) +
                expenses.map { DecoratedListItem.Expense(it) }
        }

}
