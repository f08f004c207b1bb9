package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A [NestedScrollConnection] that interacts with [AnchoredDraggableState].
 *
 * @param sheetState This [AnchoredDraggableState] of [SheetState] is the state of the Bottom sheet
 * around which the nested scroll interactions are based on.
 */
internal class BottomSheetNestedScrollConnection(
    private val sheetState: AnchoredDraggableState<SheetState>,
) : NestedScrollConnection {
    private val mutatorMutex = MutatorMutex()

    /** While false, nested scrolling leaves the sheet where it is. */
    var enabled: Boolean = true

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled) return Offset.Zero
        val delta = available.y
        // Only upward drags (negative y) go to the sheet before the child scrolls; downward drags
        // and flings reach the child first.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            Offset(x = 0f, sheetState.dispatchRawDelta(delta))
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!enabled) return Offset.Zero
        val delta = available.y
        return when (source) {
            // Whatever drag delta the child leaves, in either direction, moves the sheet;
            // leftovers from flings are never taken.
            NestedScrollSource.Drag -> Offset(x = 0f, sheetState.dispatchRawDelta(delta))
            else -> Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!enabled) return Velocity.Zero
        // Captures the fling only when the sheet is Expanded with progress towards Collapsed above
        // 0. The full velocity is then reported as consumed, so the child gets none.
        return if (
            sheetState.currentValue == SheetState.Expanded &&
            sheetState.progress(SheetState.Expanded, SheetState.Collapsed) != 0f
        ) {
            val toFling = available.y
            // Running settle inside the mutex lets cancelSheetFlings interrupt it.
            mutatorMutex.mutate {
                sheetState.settle(toFling)
            }
            available
        } else {
            Velocity.Zero
        }
    }

    suspend fun cancelSheetFlings() {
        // An empty block at a higher priority than the default cancels any settle still running,
        // then returns.
        mutatorMutex.mutate(MutatePriority.PreventUserInput) {}
    }
}
