/*
 * Tracks how many pixels of a collapsible range, up to maxConsumed converted to pixels, scrolling
 * has consumed, and exposes that as a 0 to 1 fraction in snapshot state. scroll applies drag
 * deltas at once and cancels any running animation by taking the MutatorMutex. fling runs under
 * the same mutex, so a later scroll or fling interrupts it. Every write passes through
 * updateConsumedPx, which clamps pixels and refreshes fraction. Saver keeps only consumedPx.
 */
package com.ixbevia.core.ui.composable.common.lazycolumn

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import ui.animation.specs.AnimationSpecs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.animation.core.tween

class CollapseScrollState(
    density: Density,
    private val scope: CoroutineScope,
    private val maxConsumed: Dp,
    private val settleToStrategy: SnapBehavior,
    consumedPx: Float
) {

    /**
     * A newer mutate cancels the block that is running, and scroll relies on this to stop a fling.
     */
    private val mutator = MutatorMutex()
    private val maxPx = with(density) {
        maxConsumed.toPx()
    }
    /**
     * Plain field, not state: readers observe only fraction.
     */
    private var consumedPx = consumedPx
    /**
     * A saved value past the range is clamped, so 300 px with maxPx 200 gives 1.
     */
    private val fractionState = mutableFloatStateOf((consumedPx / maxPx).coerceIn(0f, 1f))
    val fraction: Float
        get() = fractionState.floatValue


    suspend fun fling(velocity: Float): Float {
        return withContext(Dispatchers.Main) {
            mutator.mutate {
                // Starts from the current pixels, so the animation continues from where the drag
                // stopped.
                val animatable = Animatable(consumedPx)
                val consumed = when {
                    velocity > 0 -> {
                        // Decaying with the negated velocity lowers consumedPx. The threshold
                        // stops it once speed falls below a quarter of the start, for example 500
                        // for velocity 2000.
                        animatable.animateDecay(
                            -velocity,
                            exponentialDecay(absVelocityThreshold = velocity / 4f)
                        ) {
                            updateConsumedPx(value)
                        }
                        // The whole positive velocity counts as consumed.
                        velocity
                    }
                    else -> {
                        0f
                    }
                }

                // The target is taken from the fraction after any decay. For example, fraction 0.6
                // with velocity -100 gives 1, so the animation runs to maxPx.
                settleToStrategy.computeSnapTarget(
                    fraction,
                    velocity
                )?.let {
                    animatable.animateTo(
                        it * maxPx,
                        AnimationSpecs.tween(600)
                    ) {
                        updateConsumedPx(value)
                    }
                }
                consumed
            }
        }
    }

    fun scroll(available: Float): Float {
        // Cancels any running fling or settle animation.
        scope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            mutator.mutate {}
        }
        // With consumedPx 150, maxPx 200 and available -80, the new value is 200 and -50 is
        // returned.
        val newValue = (consumedPx - available).coerceIn(0f, maxPx)
        val consumed = consumedPx - newValue
        updateConsumedPx(newValue)
        return consumed
    }

    private fun updateConsumedPx(value: Float) {
        consumedPx = value.coerceIn(0f, maxPx)
        setFraction((consumedPx / maxPx).coerceIn(0f, 1f))
    }

    private fun setFraction(fraction: Float) {
        fractionState.floatValue = fraction
    }

    /**
     * Carries the dependencies that are not saved, so a restored state gets the current density,
     * scope and strategy.
     */
    class Saver(
        private val density: Density,
        private val scope: CoroutineScope,
        private val maxConsumed: Dp,
        private val settleToStrategy: SnapBehavior
    ) : androidx.compose.runtime.saveable.Saver<CollapseScrollState, Float> {

        override fun SaverScope.save(value: CollapseScrollState): Float {
            return value.consumedPx
        }

        override fun restore(value: Float): CollapseScrollState {
            return CollapseScrollState(
                density,
                scope,
                maxConsumed,
                settleToStrategy,
                value
            )
        }
    }

}
