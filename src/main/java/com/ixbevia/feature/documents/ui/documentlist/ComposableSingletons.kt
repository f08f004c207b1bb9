/*
 * Holds two composable lambdas as object properties, so each one is created once and every access
 * reuses the same instance.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animations.LottieAsset
import designsystem.Dimens
import garralio.RepeatingLottieAnimation

internal object ComposableSingletons {
    /**
     * Loading content that can run only inside an AnimatedVisibility scope; it repeats the LOADING
     * Lottie asset with 48 dp of padding.
     */
    internal val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        RepeatingLottieAnimation(
            modifier = Modifier
                .h()
                .padding(Dimens.dp(48))
                .t(Dimens.dp(72)),
            LottieAsset.LOADING,
        )
    }

    /**
     * Lazy list item content made of one call to a, given Modifier.t with 12 dp.
     */
    internal val lazySpacerLambda: @Composable LazyItemScope.() -> Unit = {
        a(Modifier.t(Dimens.dp(12)))
    }
}
