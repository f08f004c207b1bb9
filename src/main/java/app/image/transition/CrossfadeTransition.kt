/*
 * Crossfades from a target's current drawable to a loaded image. Factory decides for each result:
 * anything that is not a SuccessResult, and any success served from the memory cache, goes to the
 * default transition. Only the remaining successes get a CrossfadeTransition, whose transition()
 * builds a CrossfadeDrawable and hands it to the target's success or error callback.
 */
package app.image.transition

import app.image.drawable.CrossfadeDrawable
import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // Rejects zero or negative durations even when the class is constructed directly rather
        // than through Factory.
        require(durationMillis > 0) {
            "durationMillis must be > 0."
        }
    }

    override fun transition() {
        // fadeStart is false only for a SuccessResult whose d() returns true; every other result
        // fades the start drawable.
        val transitionDrawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.a(),
            scale = result.b().J(),
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.d(),
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )
        when (result) {
            is SuccessResult -> target.onSuccess(transitionDrawable)
            is ErrorResult -> target.onError(transitionDrawable)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) {
                "durationMillis must be > 0."
            }
        }

        override fun createTransition(target: TransitionTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) {
                return Transition.Factory.DEFAULT.createTransition(target, result)
            }
            // Memory-cache hits skip the crossfade, so they appear at once through the default
            // transition.
            if (result.c() == DataSource.MEMORY_CACHE) {
                return Transition.Factory.DEFAULT.createTransition(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Factory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Hashes the same two fields that equals compares, so equal factories hash alike. For
            // example, 100 ms with false gives 100*31 + 1237 = 4337.
            return durationMillis * 31 + preferExactIntrinsicSize.hashCode()
        }
    }
}
