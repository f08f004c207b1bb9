/*
 * Describes a transition run on a target once an image request finishes. Factory picks one
 * transition for each result, and DEFAULT applies results without animation.
 */
package app.image.transition

import coil.request.ImageResult

/**
 * A higher-level interface for describing an animation.
 */
interface Transition {

    fun transition()

    fun interface Factory {

        fun createTransition(target: TransitionTarget, result: ImageResult): Transition

        companion object {

            @JvmField
            val DEFAULT: Factory = NoneTransition.Factory()
        }
    }
}
