/*
 * Holds the immutable state of the pending-expense review screen and derives every visibility flag
 * the UI reads. Private constructor flags sit behind accessor methods, and getters and
 * construction-time fields combine them, so each copy answers consistently. Errors, loading and
 * approve-all flags gate one another: any error, for example, hides the approve-all button and
 * footer.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.runtime.derivedStateOf
import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import app.expenses.type
import app.zen.ZenExpense

data class CategorizeExpenseViewState(
    private val contentLoading: Boolean = true,
    private val isPullToRefresh: Boolean = false,
    val pendingExpenses: List<ZenExpense> = emptyList(),
    val infoMessage: String? = null,
    val approveAllError: Throwable? = null,
    val pendingExpensesError: Throwable? = null,
    val approveAllLoading: Boolean = false,
    private val disableScreenInteractions: Boolean = false,
    val scrollDownButtonEnabled: Boolean = true,
    val pauseUpdatesBeforeIndex: Int = -1,
    private val approveAllSequenceRunning: Boolean = false,
    val approveAllRequested: Boolean = false,
    private val isSavingProgress: Boolean = false,
    private val showSavingProgressModal: Boolean = false,
) {
    val visibleInfoMessage: String?
        get() = infoMessageState.value

    /**
     * Points at the item before the pause index, but only when that index is at least 1 and within
     * seven of the list end; otherwise -1. With pause 10, a list of 15 gives 9 (10 >= 8), while a
     * list of 20 gives -1 (10 < 13).
     */
    val scrollTargetIndex: Int
        get() = if (pauseUpdatesBeforeIndex - 1 >= 0 &&
            pauseUpdatesBeforeIndex >= pendingExpenses.size - 7
        ) {
            pauseUpdatesBeforeIndex - 1
        } else {
            -1
        }

    /**
     * The approve-all error stays hidden while the sequence runs and surfaces only after it stops.
     */
    val visibleApproveAllError: Throwable?
        get() = if (approveAllSequenceRunning) null else approveAllError

    /**
     * The modal shows only when saving has finished and the show flag is still set.
     */
    val shouldShowSavingProgressModal: Boolean
        get() = !isSavingProgress() && showSavingProgressModal

    fun isApproveAllSequenceRunning() = approveAllSequenceRunning

    fun isSavingProgress() = isSavingProgress

    fun isPullToRefresh() = isPullToRefresh

    fun shouldShowApproveAllButton(): Boolean =
        isApproveAllPending() && !approveAllLoading && !hasAnyError() && !isContentLoading() && !isEmptyStateVisible()

    /**
     * Saving blocks the sheet below 90% expansion, so 0.5 is blocked and 0.95 is not; disabled
     * screen interaction blocks it at any progress.
     */
    fun isSheetInteractionBlocked(bottomSheetExpandedProgress: Float) =
        (bottomSheetExpandedProgress < 0.9f && isSavingProgress()) || isScreenInteractionDisabled()

    fun isScreenInteractionDisabled() = disableScreenInteractions

    fun hasPauseIndexWithoutError(): Boolean =
        scrollTargetIndex > -1 && !hasAnyError()

    fun isBeforePauseIndex(index: Int): Boolean =
        pauseUpdatesBeforeIndex > -1 && index < pauseUpdatesBeforeIndex

    fun isShowSavingProgressModal() = showSavingProgressModal

    fun isContentLoading() = contentLoading

    private fun hasAnyError() = pendingExpensesError != null || approveAllError != null

    /**
     * True when no sequence runs and either no active pending expense remains, which includes an
     * empty list, or approve-all was requested.
     */
    fun isApproveAllPending(): Boolean =
        !isApproveAllSequenceRunning() && (hasNoActivePendingExpense() || approveAllRequested)

    fun canApproveAll(): Boolean =
        !hasAnyError() && !isApproveAllSequenceRunning() && !hasNoActivePendingExpense()

    fun hasNoActivePendingExpense() =
        pendingExpenses.none { it.type == ExpenseType.pending && it.status == ExpenseStatus.active }

    fun isEmptyStateVisible() = showEmptyState

    fun hasPendingExpenses() = showPendingExpenses

    fun isApproveAllFooterVisible() = approveAllFooterState.value

    /**
     * Counts only an approve-all error that is not hidden, unlike showEmptyState, which any error
     * suppresses.
     */
    private val showPendingExpenses =
        !contentLoading && visibleApproveAllError == null && pendingExpenses.isNotEmpty()

    private val showEmptyState =
        !hasAnyError() && !contentLoading && pendingExpenses.isEmpty()

    /**
     * The message is withheld whenever approve-all is pending.
     */
    private val infoMessageState = derivedStateOf {
        if (isApproveAllPending()) null else infoMessage
    }

    private val approveAllFooterState = derivedStateOf {
        approveAllLoading && isApproveAllPending() && !hasAnyError()
    }
}
