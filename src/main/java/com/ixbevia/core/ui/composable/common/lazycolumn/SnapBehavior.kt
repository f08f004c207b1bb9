/*
 * Maps a progress value and a velocity to an optional snap target, and its empty companion lets
 * factories such as biasedRoundTowardsVelocity be called as SnapBehavior members.
 */
package com.ixbevia.core.ui.composable.common.lazycolumn

fun interface SnapBehavior {
    fun computeSnapTarget(progress: Float, velocity: Float): Float?

    companion object
}
