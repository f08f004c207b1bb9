/*
 * Shows the pending-expenses review prompt as the body of an animated visibility block, padded 16
 * dp, with the view state's message; a tap sends ReviewExpensesClicked through onAction.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import design.Dimens

private class ExpenseAnimatedContent(
    private val viewState: ExpenseListViewState,
    private val onAction: (ExpenseListEvent) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        showReviewExpensesPrompt(
            modifier = Modifier.padding(Dimens.dp(16)),
            message = viewState.pendingExpensesMessage,
            onClick = remember(onAction) {
                { onAction(ReviewExpensesClicked) }
            },
        )
    }
}
