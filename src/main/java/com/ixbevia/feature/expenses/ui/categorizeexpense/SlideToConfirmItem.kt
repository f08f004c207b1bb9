/*
 * Renders the approve-all footer item as a SlideToConfirm control. Confirming it sends one
 * ApproveAllPendingExpenses event built from the view state's pending expenses and the localized
 * label. The view state, event processor and Context are fixed at construction. Each composition
 * rereads the view state to decide the footer's visibility and enabled state.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.ixbevia.core.ui.composable.common.slidebutton.SlideToConfirm
import resources.StringResources2
import strings.StringRes
import units.Dimens

internal class SlideToConfirmItem(
    private val viewState: CategorizeExpenseViewState,
    private val eventProcessor: (CategorizeExpenseEvent) -> Unit,
    private val context: Context
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Called from the onConfirm callback rather than during composition, so the label comes from
     * Context.getString and getPendingExpenses() is read at the moment the user confirms.
     */
    private fun confirmSelection(
        onEvent: (CategorizeExpenseEvent) -> Unit,
        viewState: CategorizeExpenseViewState,
        context: Context
    ) {
        onEvent(
            ApproveAllPendingExpenses(
                buttonText = context.getString(StringRes.approveAllLabel),
                pendingExpenses = viewState.getPendingExpenses()
            )
        )
    }

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Rendering logic for slide to confirm
        if (changed and 17 == 16 && composer.skipping) {
            // Same skip rule as the other item lambdas: bit 16 set with bit 1 clear while the
            // composer is skipping.
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1658209841,
                changed,
                -1,
                "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizationExpenseList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategorizeExpenseScreen.kt:476)"
            )
        }

        // The slider is disabled whenever isApproveAllPending() returns true, the same condition
        // that fades out the expense rows; both labels are resolved through the composer at
        // composition time.
        SlideToConfirm(
            modifier = Modifier.padding(
                bottom = Dimens.dp(16)
            ),
            text = StringResources2.stringResource(StringRes.approveAllLabel, composer, 0),
            approvedText = StringResources2.stringResource(StringRes.approveAllDoneLabel, composer, 0),
            showAddButton = viewState.isApproveAllFooterVisible(),
            isEnabled = !viewState.isApproveAllPending(),
            onConfirm = remember(eventProcessor, viewState, context) {
                {
                    // remember rebuilds this callback only when eventProcessor, viewState or
                    // context changes, so confirming always uses the objects this item was
                    // composed with.
                    confirmSelection(
                        eventProcessor,
                        viewState,
                        context
                    )
                }
            },
            composer = composer,
            changed = 6,
            default = 0
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
