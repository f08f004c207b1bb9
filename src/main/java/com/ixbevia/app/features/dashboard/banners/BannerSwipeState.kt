/*
 * Drives a banner card that the user drags left to dismiss, settling it at a resting offset of
 * zero or at minus the card width. The swipeableBannerCard modifier holds the pixel offset in an
 * Animatable, applies it with offset and reports it through onOffsetUpdated. Drags snap the offset
 * directly. On release, a bounded decay fling runs before animateTo requests a settle.
 * SwipeAnimator picks that request up through animationTarget and sets currentState only once the
 * animation finishes.
 */
package com.ixbevia.app.features.dashboard.banners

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
import app.design.theme.ZbTheme
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * currentState starts from initialState and also seeds the card's first offset, so a card created
 * as Closed starts at minus maxWidthPx.
 */
internal class BannerSwipeState(initialState: SwipeState) {

    sealed interface AnimationTarget {
        data class AnimateTo(
            val target: SwipeState,
            val durationMs: Int,
            val delayMs: Int
        ) : AnimationTarget

        data class SnapTo(
            val target: SwipeState
        ) : AnimationTarget
    }

    var currentState by mutableStateOf(initialState)
        private set
    private var targetState by mutableStateOf<SwipeState?>(null)
    /**
     * Keys the LaunchedEffect in SwipeAnimator. Because AnimateTo is a data class, setting an
     * equal request again does not restart the effect, and clearing it to null on each drag lets
     * the next identical request relaunch.
     */
    private var animationTarget by mutableStateOf<AnimationTarget?>(null)

    private fun clearAnimation() {
        animationTarget = null
    }

    fun animateTo(
        swipeState: SwipeState,
        durationMs: Int = 300,
        delayMs: Int = 0
    ) {
        animationTarget = AnimationTarget.AnimateTo(
            target = swipeState,
            durationMs = durationMs,
            delayMs = delayMs
        )
    }

    @Composable
    private fun SwipeAnimator(
        animatable: Animatable<Float, AnimationVector1D>,
        anchors: Map<SwipeState, Float>
    ) {
        val target = animationTarget
        // Each new key cancels the running animation coroutine, so a drag clearing the target
        // stops an in-flight settle before currentState is assigned. An anchor missing from the
        // map falls back to 0f.
        LaunchedEffect(target) {
            when (target) {
                is AnimationTarget.AnimateTo -> {
                    val anchor = anchors[target.target]
                    animatable.animateTo(
                        targetValue = anchor ?: 0f,
                        animationSpec = ZbTheme.animation.tween(
                            target.durationMs,
                            target.delayMs
                        )
                    )
                    // Reached only when the animation completes without cancellation, so
                    // currentState lags the visible offset while a settle runs.
                    currentState = target.target
                }
                is AnimationTarget.SnapTo -> {
                    val anchor = anchors[target.target]
                    animatable.snapTo(anchor ?: 0f)
                    currentState = target.target
                }
                null -> Unit
            }
        }
    }

    fun Modifier.swipeableBannerCard(
        maxWidthPx: Float,
        onOffsetUpdated: (Float) -> Unit
    ): Modifier = composed {
        val haptics = LocalHapticFeedback.current

        // Remembered without keys, so the anchors keep the maxWidthPx of the first composition.
        val anchors = remember {
            mapOf(
                SwipeState.Pending to 0f,
                SwipeState.Closed to -maxWidthPx
            )
        }

        val offsetState = remember {
            Animatable(initialValue = anchors[currentState] ?: 0f)
        }

        // Negative while swiped: with maxWidthPx 400 and an offset of -250, progress is -0.625.
        val progress = remember(maxWidthPx) {
            derivedStateOf { offsetState.value / maxWidthPx }
        }

        // The offset modifier reads offsetState.value during composition, so each offset change
        // recomposes, and this reports the new value once that composition is applied.
        SideEffect { onOffsetUpdated(offsetState.value) }

        // Haptic tick when the swipe crosses the halfway threshold
        LaunchedEffect(haptics, abs(progress.value) > 0.5f) {
            // The effect relaunches only when the over-half flag flips, and the isRunning check
            // mutes the tick while offsetState itself is animating, as during a settle.
            if (abs(progress.value) > 0.5f && !offsetState.isRunning) {
                haptics.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
            }
        }

        SideEffect {
            targetState = if (offsetState.value < 0f) SwipeState.Closed else SwipeState.Pending
        }

        val density = LocalDensity.current
        val coroutineScope = rememberCoroutineScope()

        // Each delta launches its own snapTo in the remembered scope. Deltas that would pass zero
        // are dropped rather than clamped, so a rightward delta of 30 from -10 leaves the offset
        // at -10.
        val draggableState = rememberDraggableState { delta ->
            coroutineScope.launch {
                clearAnimation()
                val current = offsetState.value
                val newValue = current + delta
                // Only allow dragging to the left of the resting position
                if (newValue <= 0f) {
                    offsetState.snapTo(newValue)
                }
            }
        }

        SwipeAnimator(
            animatable = offsetState,
            anchors = anchors
        )

        // On release the card flings with spline decay from the release velocity, then settles
        // with the default 300 ms animateTo. The anchor is chosen from progress after the fling.
        return@composed this
            .draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                onDragStopped = { velocity ->
                    val decayAnimatable = Animatable(initialValue = offsetState.value)
                    decayAnimatable.updateBounds(-maxWidthPx, 0f)
                    decayAnimatable.animateDecay(
                        initialVelocity = velocity,
                        animationSpec = splineBasedDecay(density)
                    ) {
                        // Runs once per decay frame, copying the bounded value into offsetState.
                        // onDragStopped suspends until the fling stops at a bound or comes to
                        // rest.
                        coroutineScope.launch { offsetState.snapTo(value) }
                    }

                    // Settle on the anchor nearest to where the fling ended
                    val targetState = if (progress.value <= -0.5f) {
                        // With maxWidthPx 400, a fling ending at -200 gives progress -0.5 and
                        // closes, while one ending at -199 returns to Pending.
                        SwipeState.Closed
                    } else {
                        SwipeState.Pending
                    }

                    animateTo(targetState)
                }
            )
            .offset(x = with(density) { offsetState.value.toDp() })
    }
}
