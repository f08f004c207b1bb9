/*
 * Renders one expense row of an indexed lazy list. It looks up the expense at the given index and
 * wraps its card in an animated visibility that fades out while approve-all is pending. It turns
 * the card's swipe, reset, approve and archive callbacks into CategorizeExpenseEvent values sent
 * to eventProcessor. The items list, view state and event processor are captured once and shared
 * by every invocation, and the changed bits decide whether a call re-renders the row or skips it.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.ixbevia.feature.expenses.ui.categorizeexpense.card.SwipeState
import com.ixbevia.feature.expenses.ui.categorizeexpense.card.showCategorizationExpenseItem
import kotlin.jvm.internal.Lambda
import model.Expense

/**
 * The items list must be the same list the lazy list counts, because invoke indexes into it with
 * the index the list supplies.
 */
class ItemsIndexedItemContent(
    private val items: List<Expense>,
    private val viewState: CategorizeExpenseViewState,
    private val eventProcessor: (CategorizeExpenseEvent) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mark which of the scope and index changed since the last composition
        var bits = changed
        // When the caller's changed value carries neither bit 2 nor bit 4 for the scope, the
        // composer is asked instead: 4 records a changed scope and 2 an unchanged one.
        if (changed and 6 == 0) {
            bits = changed or if (composer.changed(scope)) 4 else 2
        }
        // The index gets the same treatment with bits 16 and 32: 32 records a changed index and 16
        // an unchanged one.
        if (changed and 48 == 0) {
            bits = bits or if (composer.changed(index)) 32 else 16
        }
        // Worked example: changed=0 with scope and index both unchanged gives bits 2|16=18, and 18
        // and 147 is 18, not 146, so the row is rendered; the first argument is false only when
        // bits also carry 128 with bit 1 clear.
        if (composer.shouldExecute(bits and 147 != 146, bits and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    bits,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // Throws IndexOutOfBoundsException if the index is outside items, so items must not
            // shrink without the lazy list's count shrinking too.
            val expense = this.items[index]
            // This group must be closed by the endReplaceGroup call after AnimatedVisibility,
            // otherwise the composer's group nesting is left unbalanced.
            composer.startReplaceGroup(1087688537)
            // The row is visible only while isApproveAllPending() returns false; exit uses
            // tween(300, 300), a 300 ms fade after a 300 ms delay, and animateItem from the scope
            // animates the row's placement.
            AnimatedVisibility(
                visible = !this.viewState.isApproveAllPending(),
                modifier = with(scope) { Modifier.animateItem() },
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(300, 300)),
                composer = composer
            ) { _: AnimatedVisibilityScope, itemComposer: Composer, itemChanged: Int ->
                if (isTraceInProgress()) {
                    // Paired with the traceEventEnd at the end of this content lambda, and both
                    // run only while a trace is in progress.
                    traceEventStart(
                        1968253211,
                        itemChanged,
                        -1,
                        "com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizationExpenseList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategorizeExpenseScreen.kt:433)"
                    )
                }

                // Each callback is remembered against eventProcessor and the expense, so a new
                // lambda is created only when either of them changes; swipe, approve and archive
                // send expense.expenseId, while reset sends the whole expense.
                showCategorizationExpenseItem(
                    id = expense.expenseId,
                    borderEnabled = this.viewState.isBeforePauseIndex(index),
                    onSwipeStateChange = remember(this.eventProcessor, expense) {
                        { state: SwipeState ->
                            this.eventProcessor(SwipeStateChanged(expense.expenseId, state))
                        }
                    },
                    onSwipeReset = remember(this.eventProcessor, expense) {
                        { this.eventProcessor(ExpenseCardClicked(expense)) }
                    },
                    onApproveClick = remember(this.eventProcessor, expense) {
                        { buttonText: String ->
                            this.eventProcessor(
                                ApproveExpense(
                                    expenseId = expense.expenseId,
                                    buttonText = buttonText,
                                )
                            )
                        }
                    },
                    onArchiveClick = remember(this.eventProcessor, expense) {
                        { buttonText: String ->
                            this.eventProcessor(
                                ArchiveExpense(
                                    expenseId = expense.expenseId,
                                    buttonText = buttonText,
                                )
                            )
                        }
                    },
                    composer = itemComposer,
                    changed = 0,
                    default = 0
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Taken when shouldExecute returns false, so the row's previous output is kept
            // unchanged.
            composer.skipToGroupEnd()
        }
    }
}
