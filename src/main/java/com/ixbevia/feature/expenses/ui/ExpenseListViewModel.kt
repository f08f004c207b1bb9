/*
 * Drives the expenses list screen. It loads a paged expense list, an annual chart summary and a
 * pending-expense count from the repository, and merges their results into one state flow. One-off
 * navigation and banner actions go out through a buffered channel. UI events enter through
 * processEvent, which starts or cancels the three loading jobs, and each job reads the current
 * year and filter from state when it starts. A year or filter change first saves the previous
 * year, filter and chart, so a failed expense load can restore them; a successful load discards
 * the saved values.
 */
package com.ixbevia.feature.expenses.ui

import app.analytics.expense.ExpenseTracker
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.ExpensesFilter
import com.ixbevia.core.errors.zb.app.NoMoneyProEntitlementError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.windowedLoadDebounce
import com.ixbevia.data.deeplinks.DeeplinkRoute
import app.deeplink.DeeplinkRepository
import entitlement.EntitlementRepository
import app.expenses.ExpenseRepository
import app.expenses.isPending
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.expenses.model.ExpenseFilterOption
import app.expenses.model.PaginatedExpensesResponse
import app.mvi.UdfViewModel
import app.zen.ExpenseCategorization
import app.zen.ZenExpensesAnnualChart
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import session.UserSessionRepository

/**
 * Hilt injects the five collaborators; the constructor itself starts deeplink observation and the
 * first data load.
 */
@HiltViewModel
class ExpenseListViewModel @Inject constructor(
    private val analytics: ExpenseTracker,
    private val deeplinkSignaler: DeeplinkRepository,
    private val entitlementsRepository: EntitlementRepository,
    private val expensesRepository: ExpenseRepository,
    private val userSessionRepository: UserSessionRepository,
) : UdfViewModel<ExpenseListViewState, ExpenseListEvent>() {

    /**
     * One job per stream. Restarting a stream cancels its previous job, so results from an older
     * request stop updating state.
     */
    private var annualChartJob: Job? = null
    private var pendingExpensesJob: Job? = null
    /**
     * Shared by loadExpenses and loadMoreExpenses, so starting either one cancels whichever of the
     * two is still running.
     */
    private var expensesJob: Job? = null

    /**
     * Holds the year that was selected before a YearSelection; handleExpensesError puts it back
     * into selectedYear.
     */
    private var requestedPage: Int? = null
    /**
     * Chart shown before a year or filter change, restored on a failed expense load;
     * clearFilterState resets all three saved values to null.
     */
    private var savedChartData: ZenExpensesAnnualChart? = null
    private var expensesFilter: ExpensesFilter? = null

    /**
     * Each action reaches one collector of events. trySend drops an action when the buffer is
     * full, while send suspends until there is room.
     */
    private val eventChannel = Channel<ExpenseListAction>(Channel.BUFFERED)
    val events: Flow<ExpenseListAction> = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(ExpenseListViewState())
    val uiState: StateFlow<ExpenseListViewState> = mutableState.asStateFlow()

    init {
        observeDeeplinkSignals()
        loadInitialData()
    }

    private fun observeDeeplinkSignals() {
        viewModelScope.launch {
            // Signals with any other route, or null, are ignored and left as they are.
            deeplinkSignaler.signals.collect { signal ->
                if (signal?.route != DeeplinkRoute.PENDING_EXPENSES) return@collect
                delay(500L)
                eventChannel.send(ModalRoute(ExpensesRoute.PendingExpenses))
                // Resetting after the send stops the same signal from opening the pending screen a
                // second time.
                deeplinkSignaler.reset()
            }
        }
    }

    /**
     * Also used for retry and for pull-to-refresh with a linked account; it restarts all three
     * streams.
     */
    private fun loadInitialData() {
        loadExpenses()
        loadAnnualChart()
        observePendingExpenses()
    }

    private fun loadMoreExpenses() {
        expensesJob?.cancel()
        expensesJob = viewModelScope.launch {
            // The cursor, filter, year and page size are read when the coroutine runs, so callers
            // must update state before calling.
            val state = mutableState.value
            expensesRepository.fetchPaginatedExpenses(
                nextCursorPage = state.nextCursorPage,
                filter = state.filterOptions?.activeFilterOption,
                year = state.selectedYear,
                pageSize = state.pageSize,
            ).collect { result ->
                when (result) {
                    is Resource.Loading -> Unit
                    is Resource.Success -> appendExpenseData(result.data)
                    is Resource.Error -> {
                        // Loading results are ignored here because showLoadingMore or the reload
                        // event has already set loadingMoreExpenses.
                        if (result.cause.isNotEntitledException()) {
                            showNoEntitlement()
                        } else {
                            handleExpensesError(result.cause)
                        }
                    }
                }
            }
        }
    }

    private fun loadAnnualChart() {
        annualChartJob?.cancel()
        annualChartJob = viewModelScope.launch {
            // Year and filter come from state at launch, so YearSelection and FilterList update
            // state before calling this.
            val state = mutableState.value
            expensesRepository.getSummary(
                filter = state.filterOptions?.activeFilterOption,
                year = state.selectedYear,
            )
                .windowedLoadDebounce()
                .catchErrorsAsResource()
                .collect { chartDataResult ->
                    when (chartDataResult) {
                        is Resource.Loading -> {
                            // While pull-to-refresh is active the chart loading flag is left
                            // unset; otherwise loadingChart is set and chartException cleared.
                            if (!mutableState.value.isPullToRefresh) {
                                showRefreshError()
                            }
                        }
                        is Resource.Error -> setExpensesError(chartDataResult.cause)
                        is Resource.Success -> setChartData(chartDataResult.data)
                    }
                }
        }
    }

    /**
     * Loads the first page with no cursor and replaces the list, unlike loadMoreExpenses, which
     * appends.
     */
    private fun loadExpenses() {
        expensesJob?.cancel()
        expensesJob = viewModelScope.launch {
            val state = mutableState.value
            expensesRepository.fetchPaginatedExpenses(
                filter = state.filterOptions?.activeFilterOption,
                year = state.selectedYear,
                pageSize = state.pageSize,
            ).windowedLoadDebounce(minLoadTime = if (state.isPullToRefresh) 0L else 200L)
                .collect { result ->
                    when (result) {
                        is Resource.Loading -> {
                            // The full loading state is skipped while pull-to-refresh is active.
                            if (!mutableState.value.isPullToRefresh) {
                                showExpensesLoading()
                            }
                        }
                        is Resource.Success -> applyExpenseData(result.data)
                        is Resource.Error -> handleError(result.cause)
                    }
                }
        }
    }

    /**
     * A first page replaces the list and the filter options, clears every loading flag and sets
     * hasBankAccountLinked from the response.
     */
    private fun applyExpenseData(data: PaginatedExpensesResponse) {
        mutableState.update { state ->
            state.copy(
                nextCursorPage = data.nextCursor,
                allExpenses = data.response,
                filterOptions = data.filterOptions,
                loadingExpenses = false,
                loadingMoreExpenses = false,
                isPullToRefresh = false,
                hasBankAccountLinked = data.hasLinkedAccount,
                expensesException = null,
            )
        }
        // The load succeeded, so the saved year, filter and chart are no longer needed for a
        // rollback.
        clearFilterState()
    }

    /**
     * Filter options and isPullToRefresh are left as they are.
     */
    private fun appendExpenseData(data: PaginatedExpensesResponse) {
        mutableState.update { state ->
            state.copy(
                nextCursorPage = data.nextCursor,
                allExpenses = state.allExpenses?.plus(data.response),
                loadingExpenses = false,
                loadingMoreExpenses = false,
                expensesException = null,
            )
        }
    }

    /**
     * The flag is set before the branch, so that loadInitialData, if it runs, reads it and skips
     * the full loading states.
     */
    private fun onPullToRefresh() {
        mutableState.update { state ->
            state.copy(
                isPullToRefresh = true,
            )
        }
        // Without a linked account, pull-to-refresh only refreshes entitlements and loads no data.
        // On this branch isPullToRefresh is cleared once the entitlement refresh finishes.
        if (!mutableState.value.hasBankAccountLinked) {
            viewModelScope.launch {
                // If no session value is available, no entitlements are refreshed, but the flag
                // below is still cleared.
                userSessionRepository.watchUserSessionData().toResult().getOrNull()?.let { userSession ->
                    userSession.businessEntityUuid.let { userId ->
                        entitlementsRepository.refreshEntitlements(userId)
                    }
                }
                mutableState.update { it.copy(isPullToRefresh = false) }
            }
        } else {
            loadInitialData()
        }
    }

    private fun refreshAnnualChartAndExpenses() {
        loadExpenses()
        loadAnnualChart()
    }

    /**
     * Only the chart part of state is set, unlike handleExpensesError.
     */
    private fun setExpensesError(error: Throwable) {
        mutableState.update { state ->
            state.copy(loadingChart = false, chartException = error)
        }
    }

    /**
     * Handles a failed expense load. The chart job is cancelled so that its result cannot
     * overwrite the chart restored below.
     */
    private fun handleExpensesError(error: Throwable) {
        annualChartJob?.cancel()

        // Only show the error banner when expenses are already displayed.
        val hasExistingData = mutableState.value.uniqueExpenses != null
        if (hasExistingData) {
            eventChannel.trySend(ShowErrorBanner(error))
        }

        // Rolls back to the saved values, if any. For example, after a YearSelection from year A
        // to year B, requestedPage holds A, so selectedYear returns to A and the saved chart is
        // shown again.
        mutableState.update { state ->
            state.copy(
                chartData = savedChartData ?: state.chartData,
                selectedYear = requestedPage ?: state.selectedYear,
                filterOptions = expensesFilter?.let {
                    // If filterOptions is null, no saved filter can be restored and it stays null.
                    state.filterOptions?.copy(activeFilterOption = it)
                } ?: state.filterOptions,
                loadingExpenses = false,
                isPullToRefresh = false,
                nonEligibleScreen = false,
                loadingMoreExpenses = false,
                expensesException = error,
                loadingChart = false,
                chartException = null,
            )
        }

        // Saved values are discarded after use, so a later error does not roll back to them again.
        clearFilterState()
    }

    private fun showExpensesLoading() {
        mutableState.update { it.copy(loadingExpenses = true, expensesException = null) }
    }

    /**
     * Despite its name, this sets the chart loading flag and clears the chart error.
     */
    private fun showRefreshError() {
        mutableState.update { it.copy(loadingChart = true, chartException = null) }
    }

    private fun showLoadingMore() {
        mutableState.update { it.copy(loadingMoreExpenses = true, expensesException = null) }
    }

    /**
     * Only loadingExpenses is cleared; other loading flags keep their values.
     */
    private fun showNoEntitlement() {
        mutableState.update {
            it.copy(loadingExpenses = false, nonEligibleScreen = true)
        }
    }

    /**
     * Restarted after a child modal closes and cancelled when one opens.
     */
    private fun observePendingExpenses() {
        pendingExpensesJob?.cancel()
        pendingExpensesJob = viewModelScope.launch {
            expensesRepository.getAllExpenses().collect { result ->
                when (result) {
                    is Resource.Success -> onPendingExpensesChanged(result.data.expenses)
                    is Resource.Error -> setPendingError(result.cause)
                    is Resource.Loading -> Unit
                }
            }
        }
    }

    private fun setPendingError(error: Throwable) {
        mutableState.update { state ->
            state.copy(pendingExpensesException = error)
        }
    }

    private fun onPendingExpensesChanged(allExpenses: List<ExpenseCategorization.Expense>) {
        val pending = allExpenses.filter { it.zenExpense.isPending }
        val count = pending.size

        // Both checks read the count stored in state before the update below, so they compare the
        // previous count with the new one.
        if (mutableState.value.isPendingCountPartialDecrease(count)) {
            eventChannel.trySend(ShowProgressSavedBanner)
        }

        if (mutableState.value.isPendingCountDecrease(count)) {
            // A drop in pending expenses reloads the list and the chart.
            refreshAnnualChartAndExpenses()
        }

        mutableState.update { state ->
            state.copy(numPendingExpenses = count, pendingExpensesException = null)
        }
    }

    /**
     * Only the active option changes; if filterOptions is null it stays null.
     */
    private fun applyFilterOption(selectedFilterOption: ExpenseFilterOption) {
        mutableState.update { state ->
            state.copy(
                filterOptions = state.filterOptions?.copy(activeFilterOption = selectedFilterOption.value),
            )
        }
    }

    private fun clearFilterState() {
        expensesFilter = null
        requestedPage = null
        savedChartData = null
    }

    private fun setChartData(chartData: ZenExpensesAnnualChart) {
        mutableState.update { state ->
            state.copy(
                loadingChart = false,
                chartException = null,
                chartData = chartData,
            )
        }
    }

    /**
     * Lack of entitlement shows the non-eligible screen; every other error goes through the
     * rollback in handleExpensesError.
     */
    private fun handleError(error: Throwable) {
        when {
            error.isNotEntitledException() -> showNoEntitlement()
            else -> handleExpensesError(error)
        }
    }

    private fun Throwable.isNotEntitledException() = this is NoMoneyProEntitlementError

    override fun processEvent(event: ExpenseListEvent) {
        when (event) {
            is ChangesSavedBannerViewed -> analytics.showSuccessAlert(event.title, event.message)
            // Pending observation is restarted only when the user is eligible. The review prompt
            // flag is cleared before the prompt is sent, so it is shown once.
            ChildModalClosed -> {
                if (!uiState.value.nonEligibleScreen) observePendingExpenses()
                if (uiState.value.showAppReviewPromptOnReturn) {
                    mutableState.update { it.copy(showAppReviewPromptOnReturn = false) }
                    eventChannel.trySend(ShowReviewPrompt)
                }
            }
            ChildModalOpened -> {
                // While a child modal is open, pending-count changes are not collected.
                pendingExpensesJob?.cancel()
            }
            is ExpenseItemClicked -> {
                viewModelScope.launch { analytics.viewExpenseItemDetail() }
                eventChannel.trySend(
                    ModalRoute(ExpensesRoute.EditExpenseRoute.WithArgs(event.expense.id)),
                )
            }
            is FilterList -> {
                // The current filter and chart are saved before the new option is applied, so
                // handleExpensesError can restore them.
                val state = uiState.value
                expensesFilter = state.filterOptions?.activeFilterOption
                savedChartData = state.chartData
                applyFilterOption(event.selectedFilter)
                // The chart is started before the list; both read the filter just applied.
                loadAnnualChart()
                loadExpenses()
                analytics.tapFilterOption(event.selectedFilter.value.name, event.selectedFilter.label)
            }
            is ListScrolled -> {
                // The event holds the last visible row and the row count, so this is the distance
                // from the end. For example, row 9 of 10 gives 1.
                val paginationOffset = event.lastVisibleIndex - event.firstVisibleIndex
                // paginationOffset is the last visible index minus the first, that is, the visible
                // row count minus one. For example, rows 4 to 9 give 5. shouldLoadMore decides
                // from it.
                if (uiState.value.shouldLoadMore(paginationOffset)) {
                    showLoadingMore()
                    loadMoreExpenses()
                }
            }
            PullToRefresh -> {
                onPullToRefresh()
                analytics.viewEmptyScreen()
            }

            // Sets a flag that ChildModalClosed reads.
            SetShowReviewPromptOnReturn -> {
                // The review prompt is shown once the child modal closes.
                mutableState.update { it.copy(showAppReviewPromptOnReturn = true) }
            }
            // Retries all three streams, not just the failed one.
            ReloadAllExpenseClicked -> loadInitialData()
            ReloadChart -> loadAnnualChart()
            // Sets the same flags as showLoadingMore before fetching the next page again.
            ReloadExpensePageClicked -> {
                mutableState.update { it.copy(loadingMoreExpenses = true, expensesException = null) }
                loadMoreExpenses()
            }

            is ShowEditExpenseSuccess -> {
                // The list and the chart are both reloaded after an edit; the banner is sent
                // between the two calls.
                loadExpenses()
                eventChannel.trySend(
                    ShowEditExpenseSuccessBanner(event.vendorName, event.formattedAmount),
                )
                loadAnnualChart()
            }
            HideTooltip -> {
                mutableState.update { it.copy(selectedMonthCoordinates = null) }
            }
            ScreenViewed -> analytics.viewExpenseListScreen()
            is ShowTooltip -> {
                mutableState.update { it.copy(selectedMonthCoordinates = event.selectedMonthCoordinates) }
            }
            is YearSelection -> {
                // The current year is saved before it is replaced, so a failed expense load can
                // return to it.
                requestedPage = mutableState.value.selectedYear
                savedChartData = uiState.value.chartData
                // State is updated before the loads start, because each load reads the year from
                // state.
                mutableState.update { it.copy(selectedYear = event.year) }
                loadAnnualChart()
                loadExpenses()
                analytics.tapFilterItem(event.toggleButtonText)

            }
            is ReviewExpensesClicked -> {
                // Opens the same pending-expenses modal as the deeplink signal.
                eventChannel.trySend(ModalRoute(ExpensesRoute.PendingExpenses))
                analytics.viewReviewExpenses()
            }
        }
    }
}
