/*
 * Error body for an animated visibility block: shows the lazy-loading error view, and retry sends
 * ReloadExpensePageClicked through onAction.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class SafeAnimatedErrorContent(
    private val onAction: (ExpenseListEvent) -> Unit,
) : @Composable AnimatedVisibilityScope.(Throwable) -> Unit {

    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Throwable,
    ) {
        // Keyed on onAction so the retry lambda is rebuilt only when the callback changes.
        showLazyLoadingErrorView(
            onRetry = remember(onAction) {
                { onAction(ExpenseListEvent.ReloadExpensePageClicked) }
            },
        )
    }
}
