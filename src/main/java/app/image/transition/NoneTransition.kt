/*
 * Applies a result with no animation: transition() passes the result's drawable straight to the
 * target's success or error callback.
 */
package app.image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class NoneTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition {

    override fun transition() = when (result) {
        is SuccessResult -> target.onSuccess(result.a())
        is ErrorResult -> target.onError(result.a())
    }

    class Factory : Transition.Factory {

        override fun createTransition(target: TransitionTarget, result: ImageResult): Transition {
            return NoneTransition(target, result)
        }

        /**
         * Factory holds no state, so every instance is equal and they all share one class-based
         * hash.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
