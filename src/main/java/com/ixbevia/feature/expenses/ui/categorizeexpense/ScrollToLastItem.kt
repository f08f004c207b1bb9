/*
 * Animates the list to the last pending expense and then sends AutoScrollStopped. If the scroll is
 * cancelled, the cancellation is caught, the event is still sent and the function returns without
 * rethrowing.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.foundation.lazy.LazyListState
import java.util.concurrent.CancellationException

internal suspend fun scrollToLastItem(
    listState: LazyListState,
    viewState: CategorizeExpenseViewState,
    eventProcessor: (CategorizeExpenseEvent) -> Unit,
) {
    try {
        listState.animateScrollToItem(viewState.pendingExpenses.lastIndex)
    } catch (_: CancellationException) {
        eventProcessor(AutoScrollStopped)
        return
    }
    try {
        eventProcessor(AutoScrollStopped)
    } catch (_: CancellationException) {
        eventProcessor(AutoScrollStopped)
    }
}
