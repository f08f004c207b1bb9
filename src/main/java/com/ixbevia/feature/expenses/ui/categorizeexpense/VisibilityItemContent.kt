/*
 * Renders a lazy list item whose content is ExpenseScreenComposables.emptyStateLambda. That
 * content fades in and out on the negation of viewState.isApproveAllPending(), so it shows only
 * while that returns false, the same condition that drives the expense rows.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class VisibilityItemContent(
    private val viewState: CategorizeExpenseViewState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Rendering logic for visibility item
        if (changed and 17 == 16 && composer.skipping) {
            // Skips only when changed has bit 16 set with bit 1 clear and the composer is
            // skipping, which keeps the previous output.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -860784307,
                changed,
                -1,
                "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizationExpenseList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategorizeExpenseScreen.kt:387)"
            )
        }

        // Unlike the expense rows, no custom exit timing or item animation is given, so the
        // default fadeIn and fadeOut are used.
        AnimatedVisibility(
            visible = !viewState.isApproveAllPending(),
            enter = fadeIn(),
            exit = fadeOut(),
            content = ExpenseScreenComposables.emptyStateLambda,
            composer = composer
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
