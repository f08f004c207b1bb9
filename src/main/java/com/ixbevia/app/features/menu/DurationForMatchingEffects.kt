package com.ixbevia.app.features.menu

/**
 * Duration selector for pairs of view effects.
 *
 * Returns [duration] when both effects are [Route] effects, otherwise 0.
 *
 * @param duration The duration returned for matching effects
 */
class DurationForMatchingEffects(private val duration: Long) : (Any?, Any?) -> Long {
    override fun invoke(
        previousEffect: Any?,
        currentEffect: Any?
    ): Long {
        // For example, with duration 300, Route then Route gives 300, while Route then
        // ShowLicenses, or a null effect, gives 0.
        return when {
            // navigation effects (Route -> Route)
            previousEffect is Route && currentEffect is Route -> duration
            // Others: no delay
            else -> 0L
        }
    }
}
