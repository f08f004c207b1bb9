/*
 * Shows the home loading screen and routes the user's actions back to its view model. The public
 * entry gets the Hilt view model, collects its state with lifecycle awareness, and hands that
 * state and `processEvent` to a private stateless overload that draws everything. The stateless
 * overload fades its content in or out with `showContent`. It shows a spinner while loading, or
 * else an error block with reload and logout buttons, and lays a logout prompt over both when
 * asked. One-off effects are collected separately and passed to `LoadSuccessCollector`, which is
 * the only path by which `onSuccess` is called.
 */
package com.ixbevia.app.features.home.loading

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import garralio.RepeatingLottieAnimation
import app.ui.toggle2.PrimaryOutlinedLargeButton
import app.ui.toggle2.SecondaryLargeButton
import com.ixbevia.core.ui.composable.common.LogoutConfirmationPrompt
import com.ixbevia.core.ui.design.colors.ZbColor
import app.error.RenderableErrorMessage
import app.di.DrawableIds
import resources.LottieIds
import app.di.Strings
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

/**
 * Stateful entry: `onSuccess` is never called from composition, only when the effect flow delivers
 * `HandleSuccess`.
 */
@Composable
fun HomeLoaderScreen(
    onSuccess: () -> Unit,
) {
    val viewModel: HomeLoaderViewModel = hiltViewModel()
    // Collection is tied to the lifecycle, so state updates stop reaching the UI while the screen
    // is below STARTED and resume afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val onEvent = viewModel::processEvent
    HomeLoaderScreen(state = state, onEvent = onEvent)

    // Keyed on the effects flow, so collection starts once and restarts only if a different flow
    // instance is exposed. It is cancelled when this composable leaves composition, so effects
    // emitted then are not delivered here.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.collect(LoadSuccessCollector(onSuccess))
    }
}

/**
 * Draws purely from `state` and reports every action through `onEvent`, holding no view-model
 * reference.
 */
@Composable
private fun HomeLoaderScreen(
    state: HomeLoaderViewState,
    onEvent: (HomeLoaderEvent) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = ZbTheme.colors.getColor(ZbColor.zuiTextWhite),
    ) {
        // Whenever `showContent` flips, alpha animates between 0 and 1; for example, false to true
        // fades the box in instead of popping it.
        val animatedAlpha by animateFloatAsState(
            targetValue = if (state.showContent) 1f else 0f,
            label = "",
        )
        // The alpha is applied to this box, so its contents fade together. `safeDrawingPadding`
        // keeps them clear of system bars and cutouts.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .safeDrawingPadding()
                    .alpha(animatedAlpha)
                    .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The column is lifted and the animation lowered by the same amount,
            // so the animation keeps its place while the content below it moves up.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.Center)
                        .offset(y = (-68.57142857142857).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This large animation is drawn in every state, above whichever branch follows.
                RepeatingLottieAnimation(
                    modifier =
                        Modifier
                            .size(240.dp)
                            .offset(y = 68.57142857142857.dp),
                    resId = LottieIds.homeLoader,
                )
                // `isLoading` is checked first, so a state with both loading and an error shows
                // only the spinner. With neither set, only the animation above appears.
                if (state.isLoading) {
                    RepeatingLottieAnimation(
                        modifier =
                            Modifier
                                .padding(top = 32.dp)
                                .size(52.dp),
                        resId = LottieIds.loading,
                    )
                } else if (state.error != null) {
                    // Called with no keys; its block is what sends `ErrorScreenViewed` to the view
                    // model.
                    TrackScreenViewed(*emptyArray<Any>()) {
                        onEvent(ErrorScreenViewed)
                    }
                    // `toRenderable` is an extension declared inside `RenderableErrorMessage`, so
                    // `with` brings it into scope. `state.error` is smart-cast to non-null by the
                    // check above.
                    val error = with(RenderableErrorMessage) { state.error.toRenderable() }
                    ErrorContent(
                        modifier =
                            Modifier
                                .testTag("home_loader/error")
                                .padding(
                                    start = 16.dp,
                                    top = 32.dp,
                                    end = 16.dp,
                                    bottom = 16.dp,
                                ),
                        title = error.title,
                        message = error.message,
                        onEvent = onEvent,
                    )
                }
            }

            // Placed after the column in the box, so when shown it sits above the loading or error
            // content rather than replacing it.
            if (state.showLogoutConfirmationModal) {
                LogoutConfirmationPrompt(
                    onConfirm = { text, style ->
                        onEvent(
                            LogoutConfirmationConfirmed(
                                text,
                                style,
                            ),
                        )
                    },
                    onCancel = { text, style ->
                        onEvent(
                            LogoutConfirmationCanceled(
                                text,
                                style,
                            ),
                        )
                    },
                    onDismiss = {
                        onEvent(LogoutConfirmationDismissed)
                    },
                )
            }
        }
    }
}

/**
 * Stacks the title and message centred, then the reload and logout buttons. Each button's click
 * lambda wraps the two values it receives into the matching event.
 */
@Composable
private fun ErrorContent(
    modifier: Modifier,
    title: String,
    message: String,
    onEvent: (HomeLoaderEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            color = ZbTheme.colors.getColor(ZbColor.zuiTextPrimary),
            style = MaterialTheme.typography.h5,
        )
        Text(
            text = message,
            modifier =
                Modifier
                    .padding(top = 4.dp)
                    .padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
            color = ZbTheme.colors.getColor(ZbColor.zuiTextPrimary),
            style = MaterialTheme.typography.body1,
        )
        SecondaryLargeButton(
            label = stringResource(Strings.reload),
            modifier =
                Modifier
                    .testTag("home_loader/button_reload")
                    .padding(top = 24.dp),
            leadingIconResId = DrawableIds.reload,
            onClick = { text, style ->
                onEvent(
                    ReloadTapped(
                        text,
                        style,
                    ),
                )
            },
        )
        // Tapping this only sends `LogoutTapped`; the prompt above appears only once the state
        // sets `showLogoutConfirmationModal`.
        PrimaryOutlinedLargeButton(
            label = stringResource(Strings.logout),
            modifier =
                Modifier
                    .testTag("home_loader/button_logout")
                    .padding(top = 16.dp),
            leadingIconResId = DrawableIds.logout,
            onClick = { text, style ->
                onEvent(
                    LogoutTapped(
                        text,
                        style,
                    ),
                )
            },
        )
    }
}
