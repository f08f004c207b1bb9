/*
 * Links nested scrolling to a CollapseScrollState so that the state takes vertical deltas around
 * its child. Upward drags reach the state before the child, and downward drags reach it only after
 * the child has scrolled. Any fling velocity left over after the child goes to the state's fling,
 * which decays and then snaps. rememberCollapseScrollState builds a saveable state that starts at
 * zero consumed pixels.
 */
package com.ixbevia.core.ui.composable.common.lazycolumn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberCollapseNestedScrollConnection(collapseScrollState: CollapseScrollState): NestedScrollConnection {
    // Remembered per state, so a new state gets a new connection.
    val connection = remember(collapseScrollState) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Negative y is an upward drag. The state takes what it can, and the rest goes on
                // to the child.
                return if (available.y < 0f) Offset(0f, collapseScrollState.scroll(available.y)) else Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Positive y reaches here only after the child has scrolled, so the state gives
                // back consumed pixels only with what the child left over.
                return if (available.y > 0f) Offset(0f, collapseScrollState.scroll(available.y)) else Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Only the y axis goes to the state, and it reports how much of that velocity it
                // used.
                return Velocity(available.x, collapseScrollState.fling(available.y))
            }
        }
    }
    return connection
}

// Snaps a partially collapsed fraction to 0 or 1, biased by the fling direction.
private fun roundTowardsVelocity(fraction: Float, velocity: Float): Float? {
    // At either end there is nothing to snap, so null leaves the position as it is. Otherwise,
    // with fraction 0.5, velocity 300 gives 0 and velocity -300 gives 1.
    if (fraction == 1f || fraction == 0f) return null

    return when {
        velocity > 0f -> if (fraction > 0.75f) 1f else 0f
        else -> if (fraction < 0.25f) 0f else 1f
    }
}

/**
 * Wraps roundTowardsVelocity as a SnapBehavior, the default settle strategy of
 * rememberCollapseScrollState.
 */
fun SnapBehavior.Companion.biasedRoundTowardsVelocity(): SnapBehavior {
    return SnapBehavior { fraction: Float, velocity: Float ->
        roundTowardsVelocity(fraction, velocity)
    }
}

@Composable
fun rememberCollapseScrollState(
    maxConsumed: Dp,
    settleToStrategy: SnapBehavior = SnapBehavior.biasedRoundTowardsVelocity()
): CollapseScrollState {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val saver = CollapseScrollState.Saver(
        density,
        scope,
        maxConsumed,
        settleToStrategy
    )
    // A change to density or maxConsumed makes a fresh state. A change to settleToStrategy alone
    // keeps the old one.
    return rememberSaveable(
        density, maxConsumed,
        saver = saver
    ) {
        // Starts at zero consumed pixels, so fraction is 0.
        createCollapseScrollState(density, scope, maxConsumed, settleToStrategy)
    }
}

private fun createCollapseScrollState(
    density: Density,
    scope: CoroutineScope,
    maxConsumed: Dp,
    settleToStrategy: SnapBehavior
): CollapseScrollState {
    return CollapseScrollState(
        density,
        scope,
        maxConsumed,
        settleToStrategy,
        0f
    )
}
