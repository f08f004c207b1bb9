/*
 * Supplies a lazy-list item that shows or hides the review prompt as viewState.hasPendingExpenses
 * changes. The stored ColumnScope is entered so the column version of AnimatedVisibility is used,
 * and its body is an ExpenseAnimatedContent built from the same state and callback.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ExpenseAnimatedItem(
    private val columnScope: ColumnScope,
    private val viewState: ExpenseListViewState,
    private val onAction: (ExpenseListEvent) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        with(columnScope) {
            AnimatedVisibility(
                visible = viewState.hasPendingExpenses,
                enter = fadeIn() + expandVertically(initialHeight = { _ -> 0 }),
                exit = fadeOut() + shrinkVertically(targetHeight = { _ -> 0 }),
                content = ExpenseAnimatedContent(
                    viewState = viewState,
                    onAction = onAction,
                ),
            )
        }
    }
}
