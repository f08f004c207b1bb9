package com.ixbevia.app.features.dashboard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import animations.DashboardAnimations
import com.ixbevia.core.errors.zb.network.NoConnectivityError
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation
import app.design.theme.ZbTheme

/**
 * Holds the composable lambdas of the dashboard screen and its preview.
 */
public object DashboardComposableSingletons {
    /**
     * Preview body that renders the dashboard in its no-connectivity error state, with a sample
     * entity name and an event handler that does nothing.
     */
    private var previewContent: Function3<androidx.compose.foundation.layout.f_2, Composer, Int, Unit> =
        composableLambdaInstance(
            125863104,
            false,
            object : Function3<androidx.compose.foundation.layout.f_2, Composer, Int, Unit> {
                override fun invoke(
                    scope: androidx.compose.foundation.layout.f_2,
                    composer: Composer,
                    changed: Int
                ) {
                    // When the changed flags match this pattern and the composer allows skipping,
                    // the earlier output is kept and the body does not run.
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                    // The trace start is emitted only while tracing is on. The end below checks
                    // the same flag, so the two calls stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            125863104,
                            changed,
                            -1,
                            "com.ixbevia.app.features.dashboard.ComposableSingletons\$DashboardScreenKt.lambda\$125863104.<anonymous> (DashboardScreen.kt:558)"
                        )
                    }
                    val noConnectivityError =
                        NoConnectivityError()
                    val dashboardViewState =
                        DashboardViewState(
                            exception = noConnectivityError,
                            activeBusinessEntityName = "Example Holdings Inc"
                        )
                    // This group wraps only the remember step. It must be closed by
                    // endReplaceGroup before dashboardScreen is called.
                    composer.startReplaceGroup(1849434622)
                    var rememberedValue = composer.rememberedValue()
                    // The no-op handler is created once and stored, so every recomposition passes
                    // the same instance instead of a new lambda.
                    if (rememberedValue == Composer.Empty) {
                        rememberedValue = { _: DashboardEvent -> }
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as (DashboardEvent) -> Unit
                    composer.endReplaceGroup()
                    // A null modifier and the flag arguments are passed as they stand. Only the
                    // view state and the handler come from this preview.
                    dashboardScreen(
                        null,
                        dashboardViewState,
                        function,
                        composer,
                        0x180,
                        1
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        ) as Function3<androidx.compose.foundation.layout.f_2, Composer, Int, Unit>

    /**
     * Content shown inside an animated visibility scope. It plays a repeating Lottie animation
     * over the focus00 background colour.
     */
    public var animatedVisibilityContent: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -490188166,
            false,
            object : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
                override fun invoke(
                    scope: AnimatedVisibilityScope,
                    composer: Composer,
                    changed: Int
                ) {
                    // This is paired with the traceEventEnd below under the same check, so a start
                    // is never left without an end.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -490188166,
                            changed,
                            -1,
                            "com.ixbevia.app.features.dashboard.ComposableSingletons\$DashboardScreenKt.lambda\$-490188166.<anonymous> (DashboardScreen.kt:501)"
                        )
                    }
                    RepeatingLottieAnimation(
                        SizeKt.h(
                            Modifier,
                            0.0f,
                            1,
                            null
                        ).background(ZbTheme.colors.color(ZbColor.focus00, composer, 6)),
                        DashboardAnimations.animationRes,
                        0,
                        androidx.compose.ui.layout.g_2.a.b(),
                        null,
                        composer,
                        3072,
                        20
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        ) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
}
