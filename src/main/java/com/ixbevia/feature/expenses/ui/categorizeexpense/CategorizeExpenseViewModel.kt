/*
 * Drives a screen that lists pending expenses and lets the user approve or archive them one at a
 * time, or approve them all at once. UI input enters through onEvent. It is turned into updates of
 * a single state flow or into one-off effects sent on a buffered channel. Repository flows run in
 * viewModelScope, and each is collected by a private FlowCollector that holds this view model and
 * writes into its state or channel. Single-item approve and archive coroutines are kept in a map
 * keyed by expense id, and whether that map is non-empty is mirrored into isSavingProgress.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import app.analytics.expense.ExpenseTracker
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.windowedLoadDebounce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.zen.ZenExpense
import app.zen.ExpenseCategorization
import app.zen.ZenExpenseUpdateResponse
import app.mvi.UdfViewModel
import app.expenses.ExpenseRepository
import app.expenses.toExpenseList
import app.expenses.type

@HiltViewModel
internal class CategorizeExpenseViewModel @Inject constructor(
    private val expensesRepository: ExpenseRepository,
    private val expensesAnalytics: ExpenseTracker
) : UdfViewModel<CategorizeExpenseViewState, CategorizeExpenseEvent>() {

    /**
     * Every change goes through update, which applies the copy as an atomic read-modify-write, so
     * concurrent collectors do not overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(CategorizeExpenseViewState())

    val state = mutableState.asStateFlow()

    /**
     * Effects are one-shot. With receiveAsFlow, each effect is consumed by only one collector.
     * Effects sent while no one collects wait in the buffer.
     */
    private val eventChannel = Channel<CategorizeExpenseEffect>(Channel.BUFFERED)

    val events = eventChannel.receiveAsFlow()

    /**
     * The handler is not a suspend function, so effects sent from here use trySend, which never
     * waits for buffer space.
     */
    override fun onEvent(event: CategorizeExpenseEvent) {
        when (event) {
            is RetryPendingExpenses -> loadPendingExpenses()
            is RetryApprovingExpenses -> approveExpenses(event.expenses, retry = true)
            is ApproveAllPendingExpenses -> {
                expensesAnalytics.tapApproveAllExpenses(event.buttonText)
                approveExpenses(event.expenses, retry = false)
            }
            is FinishLaterClicked -> {
                eventChannel.trySend(DismissSheet)

                expensesAnalytics.tapFinishLater(event.buttonText, event.style)
            }
            is ExpenseCardClicked -> {
                eventChannel.trySend(
                        ModalRoute(
                                target = CategorizeExpenseRoute.EditExpenseCategory.WithArgs(expenseId = event.expense.id)
                        )
                )

                expensesAnalytics.viewExpenseItem()
            }
            is SwipeStateChanged -> {
                // This only applies while an approve-all sequence is running. Updates are then
                // frozen below the index the list is currently scrolling to.
                if (mutableState.value.isApproveAllSequenceRunning()) mutableState.update {
                    it.copy(
                            pauseUpdatesBeforeIndex = it.scrollTargetIndex,
                    )
                }
            }
            is ScreenViewed -> expensesAnalytics.viewFinishLaterScreen()
            is NoExpensesScreenViewed -> expensesAnalytics.viewEmptyScreen()
            is ChildModalOpened -> mutableState.update {
                // While a child modal is open, the pause index covers the whole list. For example,
                // 5 pending expenses give 5. Closing the modal restores -1, the same value a retry
                // uses.
                it.copy(pauseUpdatesBeforeIndex = it.pendingExpenses.size)
            }
            is ChildModalClosed -> mutableState.update {
                it.copy(pauseUpdatesBeforeIndex = -1)
            }
            is AutoScrollButtonClicked -> {
                mutableState.update { it.copy(scrollDownButtonEnabled = false) }

                expensesAnalytics.tapToScroll(event.text, event.style)
            }
            is AutoScrollStopped -> mutableState.update {
                it.copy(scrollDownButtonEnabled = true) }
            is PullToRefresh -> {
                // The refresh flag must be set before loading starts, so that
                // PendingExpensesCollector sees it on Loading and skips the full-screen loading
                // state.
                markRefreshing()
                loadPendingExpenses()

                expensesAnalytics.trackFilterOptionShown()
            }
            is SavingProgressModalPrompted -> mutableState.update {
                it.copy(showSavingProgressModal = event.isShown)
            }
            is ApproveExpense -> approveExpense(event.expenseId, event.buttonText)
            is ArchiveExpense -> archiveExpense(event.expenseId, event.buttonText)
        }
    }

    /**
     * Initializers and init blocks run in declaration order. At this point mutableState and
     * eventChannel exist, but jobs, declared below, does not yet, so code reached from here must
     * not touch jobs.
     */
    init {
        loadPendingExpenses()
    }

    private fun approveExpense(expenseId: Int, buttonText: String) {
        expensesAnalytics.tapExpenseItem(buttonText)

        // The coroutine is recorded under the expense id, which turns isSavingProgress on until it
        // finishes. Only errors surface, as a banner.
        viewModelScope.launchTrackableJob(expenseId) {
            expensesRepository.approveExpense(expenseId)
                .catchErrorsAsResource()
                .collect(ApproveExpenseCollector(this@CategorizeExpenseViewModel))
        }
    }

    private fun approveExpenses(expenses: List<ZenExpense>, retry: Boolean) {

        // Only expenses whose type is pending are sent; all others in the list are dropped before
        // saving.
        val pendingList = expenses.filter { it.type == ExpenseType.pending }

        viewModelScope.launch {
            expensesRepository.saveExpenses(pendingList)
                .catchErrorsAsResource()
                .windowedLoadDebounce()
                .onStart {
                    // This runs before the first emission. A retry clears the pause index to -1.
                    // Otherwise the pause index is the last index, so 4 pending expenses give 3.
                    mutableState.update { state ->
                        state.copy(
                                approveAllError = null,
                                approveAllSequenceRunning = true,
                                pauseUpdatesBeforeIndex = if (retry) -1 else state.pendingExpenses.size - 1,
                                approveAllRequested = true
                        )
                    }
                }
                .onCompletion {
                    // onCompletion fires on success, error and cancellation alike, so the running
                    // flag is always cleared once collection ends.
                    mutableState.update { state ->
                        state.copy(approveAllSequenceRunning = false)
                    }
                }
                .collect(ApproveExpensesCollector(this@CategorizeExpenseViewModel))
        }
    }

    private fun archiveExpense(expenseId: Int, buttonText: String) {
        expensesAnalytics.tapExpenseItemApprove(buttonText)

        // This is tracked the same way as approveExpense, under the same id space, so
        // isSavingProgress stays on while either kind of call is active.
        viewModelScope.launchTrackableJob(expenseId) {
            expensesRepository.deleteExpense(expenseId)
                .catchErrorsAsResource()
                .collect(ArchiveExpenseCollector(this@CategorizeExpenseViewModel))
        }
    }

    private fun loadPendingExpenses() {
        // Each call starts a new collection. A retry or refresh does not cancel an earlier load
        // that is still running.
        viewModelScope.launch {
            expensesRepository.getAllExpenses()
                .windowedLoadDebounce()
                .collect(PendingExpensesCollector(this@CategorizeExpenseViewModel))
        }
    }

    /**
     * On error, the previous list is emptied, so the UI shows only the error and no longer shows
     * stale expenses.
     */
    private fun setError(exception: Throwable) {
        mutableState.update {
            it.copy(
                    contentLoading = false,
                    isPullToRefresh = false,
                    pendingExpenses = emptyList(),
                    pendingExpensesError = exception
            )
        }
    }

    /**
     * On success, both the loading and refresh indicators are cleared, and any earlier load error
     * is removed.
     */
    private fun showExpenses(infoMessage: String?, expenses: List<ZenExpense>) {
        mutableState.update {
            it.copy(
                    contentLoading = false,
                    isPullToRefresh = false,
                    pendingExpenses = expenses,
                    infoMessage = infoMessage,
                    pendingExpensesError = null
            )
        }
    }

    /**
     * Keys are expense ids and values are their running coroutines. Entries are added at launch
     * and removed on completion.
     */
    private val jobs = HashMap<Int, Job>()

    private fun CoroutineScope.launchTrackableJob(jobId: Int, block: suspend CoroutineScope.() -> Unit) {
        // The entry is stored and isSavingProgress is recomputed right after the launch, so the
        // flag turns on before the coroutine's result can arrive.
        val job = launch { block() }
        jobs[jobId] = job.trackJob(jobId)
        updateJobActivity()
    }

    // Stops tracking the job once it has completed.
    private fun Job.trackJob(jobId: Int): Job {
        invokeOnCompletion { onJobFinished(jobId, it) }
        return this
    }

    /**
     * Removing the entry and then recomputing turns isSavingProgress off once no tracked ids
     * remain.
     */
    private fun onJobFinished(jobId: Int, exception: Throwable?) {
        jobs.remove(jobId)
        updateJobActivity()
    }

    private fun markRefreshing() {
        mutableState.update { it.copy(isPullToRefresh = true) }
    }

    private fun showLoading() {
        mutableState.update { it.copy(contentLoading = true, pendingExpensesError = null) }
    }

    /**
     * This is recomputed from the map after every add and every removal, so the flag reflects only
     * the current set of tracked jobs.
     */
    private fun updateJobActivity() {
        mutableState.update { it.copy(isSavingProgress = jobs.keys.isNotEmpty()) }
    }

    private class ApproveExpenseCollector(
        private val model: CategorizeExpenseViewModel
    ) : FlowCollector<Resource<ZenExpenseUpdateResponse>> {

        /**
         * Loading and Success are ignored, and only an Error reaches the user. send suspends if
         * the effect buffer is full.
         */
        override suspend fun emit(value: Resource<ZenExpenseUpdateResponse>) {
            when (value) {
                is Resource.Error -> {
                    model.eventChannel.send(ShowErrorBanner(value.cause))
                }
                is Resource.Loading, is Resource.Success<*> -> { }
            }
        }
    }

    private class ArchiveExpenseCollector(
        private val model: CategorizeExpenseViewModel
    ) : FlowCollector<Resource<ZenExpenseUpdateResponse>> {

        /**
         * This behaves the same as the approve collector: only a failed delete produces a
         * ShowErrorBanner effect.
         */
        override suspend fun emit(value: Resource<ZenExpenseUpdateResponse>) {
            when (value) {
                is Resource.Error -> {
                    model.eventChannel.send(ShowErrorBanner(value.cause))
                }
                is Resource.Loading, is Resource.Success<*> -> { }
            }
        }
    }

    private class PendingExpensesCollector(
        private val model: CategorizeExpenseViewModel
    ) : FlowCollector<Resource<ExpenseCategorization>> {

        override suspend fun emit(value: Resource<ExpenseCategorization>) {
            when (value) {
                is Resource.Loading -> {
                    // During a pull-to-refresh, the refresh indicator already shows progress, so
                    // the content loading state is not set.
                    if (!model.mutableState.value.isPullToRefresh()) {
                        model.showLoading()
                    }
                }
                is Resource.Error -> model.setError(value.cause)
                is Resource.Success -> {
                    val zenExpenseCategorization = value.data
                    // The categorization is flattened with toExpenseList, and its infoMessage is
                    // carried along with the list. A null message clears any earlier one.
                    model.showExpenses(zenExpenseCategorization.infoMessage, zenExpenseCategorization.toExpenseList())
                }
            }
        }
    }

    private class ApproveExpensesCollector(
        private val model: CategorizeExpenseViewModel
    ) : FlowCollector<Resource<ZenExpenseUpdateResponse>> {

        override suspend fun emit(value: Resource<ZenExpenseUpdateResponse>) {
            when (value) {
                is Resource.Error -> {
                    // A failure keeps approveAllRequested and the pause index unchanged. The error
                    // is stored so the UI can offer RetryApprovingExpenses.
                    model.mutableState.update {
                        it.copy(
                                approveAllError = value.cause,
                                approveAllLoading = false
                        )
                    }
                }
                is Resource.Loading -> {
                    model.mutableState.update {
                        it.copy(
                                approveAllError = null,
                                approveAllLoading = true
                        )
                    }
                }
                is Resource.Success -> {
                    model.mutableState.update {
                        it.copy(approveAllError = null,
                                approveAllLoading = false)

                    }
                    // The review prompt is sent only after the loading flag has been cleared, so
                    // it appears over a settled state.
                    model.eventChannel.send(ShowReviewPrompt)
                }
            }
        }
    }
}
