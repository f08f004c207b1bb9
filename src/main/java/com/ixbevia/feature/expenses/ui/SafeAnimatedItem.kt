/*
 * Footer item for the expense list that fades a placeholder in while more expenses load and fades
 * an error view in for the view state's exception. Both blocks run one after the other in the
 * passed ColumnScope and are independent, so both can show at once. The error block uses
 * SafeAnimatedVisibility, given the exception value as visible, and its content is a
 * SafeAnimatedErrorContent that receives a Throwable.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility

private class SafeAnimatedItem(
    private val columnScope: ColumnScope,
    private val viewState: ExpenseListViewState,
    private val onAction: (ExpenseListEvent) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        with(columnScope) {
            AnimatedVisibility(
                visible = viewState.loadingMoreExpenses,
                enter = fadeIn(),
                exit = fadeOut(),
                content = ExpenseListScreenComposables.placeholderContent,
            )

            SafeAnimatedVisibility(
                visible = viewState.expensesException,
                enter = fadeIn(),
                exit = fadeOut(),
                content = SafeAnimatedErrorContent(onAction = onAction),
            )
        }
    }
}
