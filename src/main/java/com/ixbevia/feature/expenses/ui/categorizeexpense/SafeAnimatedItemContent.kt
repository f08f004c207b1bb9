/*
 * Renders a lazy list item that fades the info message in and out according to
 * viewState.visibleInfoMessage. It uses SafeAnimatedVisibility with the shared
 * ExpenseScreenComposables.infoMessageLambda as its content, and it takes no index and reads
 * nothing from its scope.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility

internal class SafeAnimatedItemContent(
    private val viewState: CategorizeExpenseViewState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Rendering logic for safe animated item content
        if (changed and 17 == 16 && composer.skipping) {
            // Skips only when changed has bit 16 set with bit 1 clear and the composer is
            // skipping: changed=16 keeps the previous output, while changed=17 or 0 renders again.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                463417430,
                changed,
                -1,
                "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizationExpenseList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategorizeExpenseScreen.kt:377)"
            )
        }

        // Safe animated visibility for info message
        SafeAnimatedVisibility(
            visible = viewState.visibleInfoMessage,
            enter = fadeIn(),
            exit = fadeOut(),
            content = ExpenseScreenComposables.infoMessageLambda,
            composer = composer
        )

        // Closes the trace event opened above, under the same isTraceInProgress check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
