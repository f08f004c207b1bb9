/*
 * Drives a card that a user drags horizontally between three resting positions: Archived at minus
 * the width, Pending at zero and Approved at plus the width. Drag deltas snap a shared offset
 * Animatable directly. On release, a bounded decay fling carries the card on, and the final
 * progress picks a state. Picking a state only stores a command; SwipeAnimator replays it through
 * a LaunchedEffect, then records the state and reports it.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.design.theme.ZbTheme

class CategorizationExpenseCardSwipeState(
    initialState: SwipeState,
) {

    /**
     * Changes only after an animation or snap command finishes, not while the card is being
     * dragged.
     */
    var currentState: SwipeState by mutableStateOf(initialState)
        private set

    /**
     * Serves as the key of SwipeAnimator's LaunchedEffect. Replacing it cancels the running
     * animation and starts the new one, and null stops any animation.
     */
    private var pendingAnimation: AnimationCommand? by mutableStateOf(null)

    /**
     * Follows the sign of the live offset, so it changes during a drag before any release.
     */
    var targetState: SwipeState? by mutableStateOf(null)
        private set

    @Composable
    private fun SwipeAnimator(
        animatableOffset: Animatable<Float, AnimationVector1D>,
        anchors: Map<SwipeState, Float>,
        onSwipeStateChange: (SwipeState) -> Unit,
    ) {
        val target = pendingAnimation
        LaunchedEffect(target) {
            when (target) {
                is AnimationCommand.AnimateTo -> {
                    // A state with no anchor entry moves the card to zero.
                    val targetOffset = anchors[target.target] ?: 0f
                    val spec =
                        ZbTheme.animation.tween<Float>(target.durationMs, target.delayMs)
                    animatableOffset.animateTo(targetOffset, spec)
                    // The state is set only after animateTo returns. A cancelled animation throws
                    // before this line, so the earlier state stays.
                    currentState = target.target
                    onSwipeStateChange(target.target)
                }

                is AnimationCommand.SnapTo -> {
                    val targetOffset = anchors[target.target] ?: 0f
                    animatableOffset.snapTo(targetOffset)
                    currentState = target.target
                    onSwipeStateChange(target.target)
                }

                null -> Unit
            }
        }
    }

    private fun clearAnimation() {
        pendingAnimation = null
    }

    /**
     * Only records the request. It runs once SwipeAnimator recomposes and its effect restarts.
     */
    fun animateTo(swipeState: SwipeState, durationMs: Int = 300, delayMs: Int = 0) {
        pendingAnimation = AnimationCommand.AnimateTo(
            target = swipeState,
            durationMs = durationMs,
            delayMs = delayMs
        )
    }

    fun Modifier.swipeablePendingExpense(
        maxWidthPx: Float,
        onOffsetUpdated: (offset: Float) -> Unit,
        onArchived: () -> Unit,
        onApproved: () -> Unit,
        onSwipeStateChange: (SwipeState) -> Unit,
    ): Modifier = composed {
        // Recomputed whenever maxWidthPx changes.
        val anchors = remember(maxWidthPx) {
            mapOf(
                SwipeState.Archived to -maxWidthPx,
                SwipeState.Pending to 0f,
                SwipeState.Approved to maxWidthPx
            )
        }
        // This is remembered without a key, so it keeps its value when maxWidthPx changes. Only
        // the first composition reads the anchor of currentState.
        val animatableOffset = remember { Animatable(anchors[currentState] ?: 0f) }

        // Reports the offset after every successful recomposition, including each recomposition
        // that a drag frame triggers.
        SideEffect {
            onOffsetUpdated(animatableOffset.value)
        }

        // For example, an offset of 620 with a width of 1000 gives 0.62. Anchored positions give
        // exactly -1, 0 or 1.
        val swipeProgress by remember(maxWidthPx) {
            derivedStateOf { animatableOffset.value / maxWidthPx }
        }

        val haptics = LocalHapticFeedback.current

        // Feedback when the card crosses the swipe threshold during a drag
        LaunchedEffect(haptics, abs(swipeProgress) > 0.5f) {
            // The effect restarts only when the comparison flips. The check skips feedback while
            // an animation or snap is running.
            if (abs(swipeProgress) > 0.5f && !animatableOffset.isRunning) {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress
)
            }
        }

        SideEffect {
            targetState = when {
                animatableOffset.value < 0f -> SwipeState.Archived
                animatableOffset.value > 0f -> SwipeState.Approved
                else -> SwipeState.Pending
            }
        }

        val density = LocalDensity.current
        val scope = rememberCoroutineScope()
        var flingJob: Job? by remember { mutableStateOf(null) }
        val dragState = rememberDraggableState { delta ->
            scope.launch {
                // Cancel any pending animation while the user drags
                clearAnimation()
                // Each delta starts its own coroutine and adds to the offset read when that
                // coroutine runs. Clearing the command first stops an animation that would
                // otherwise fight the drag.
                animatableOffset.snapTo(animatableOffset.value + delta)
            }
        }

        SwipeAnimator(animatableOffset, anchors, onSwipeStateChange)

        this
            .draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                onDragStarted = { flingJob?.cancel() },
                onDragStopped = { velocity ->
                    flingJob = coroutineContext[Job]
                    val decay = splineBasedDecay<Float>(density)
                    val swipeAnimation = Animatable(animatableOffset.value).apply {
                        // The bounds keep the fling within the outer anchors, so progress stays
                        // between -1 and 1.
                        updateBounds(
                            lowerBound = -maxWidthPx,
                            upperBound = maxWidthPx
                        )
                    }
                    swipeAnimation.animateDecay(velocity, decay) {
                        // Mirrors each decay frame into the shared offset, which the card draws
                        // and the progress reads.
                        scope.launch { animatableOffset.snapTo(value) }
                    }

                    when {
                        // This runs only after the decay has ended. With a width of 1000, a fling
                        // that stops at 620 calls onApproved and then animates to 1000 over 300
                        // ms. A fling that stops at -300 returns to 0.
                        swipeProgress >= 0.5f -> {
                            onApproved()
                            animateTo(SwipeState.Approved)
                        }

                        swipeProgress <= -0.5f -> {
                            onArchived()
                            animateTo(SwipeState.Archived)
                        }

                        else -> {
                            animateTo(SwipeState.Pending)
                        }
                    }
                }
            )
            .offset(x = with(density) {
                // Converts the pixel offset to dp with the current density.
                animatableOffset.value.toDp()
            })
    }

    /**
     * These are data classes, so two commands with equal fields count as equal.
     */
    private sealed interface AnimationCommand {
        data class AnimateTo(
            val target: SwipeState,
            val durationMs: Int,
            val delayMs: Int
        ) : AnimationCommand

        data class SnapTo(val target: SwipeState) : AnimationCommand
    }
}
