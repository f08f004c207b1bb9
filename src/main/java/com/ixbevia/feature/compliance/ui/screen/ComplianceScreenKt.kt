/*
 * Shows a compliance scorecard screen whose view model is created from the current business
 * context's uuid. The view model's state is collected and passed down to a stateless body, and
 * user actions go back to it through `processEvent`. One-off effects from the view model are
 * collected separately and turned into modal sheet navigation, which `ComplianceModalHost` shows
 * through the same `navController`. The body always draws a title, then one of three views:
 * content, error or loading. Outside inspection mode, each of these views is wrapped in a fade
 * animation.
 */
package com.ixbevia.feature.compliance.ui.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import businesscontext.LocalBusinessContext
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.design.colors.ZbColor
import app.errorstate.UnexpectedErrorScreen
import compliance.modal.ComplianceModalHost
import app.path.BasePath
import resources.R
import compliance.scorecard.ui.ComplianceScorecard
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed
import ui.text.holder.resolveValue
import java.util.Locale

@Composable
fun ComplianceScreen(
    parent: BasePath,
    contentPadding: PaddingValues,
) {
    // The `uuid` of this business context is what the assisted factory below receives.
    val businessContext = LocalBusinessContext.current
    // Assisted view model, created with the current business context.
    val viewModel = hiltViewModel<ComplianceViewModel, ComplianceViewModel.Factory> { factory ->
        factory.create(businessContext.uuid)
    }
    // Each new state emitted while the lifecycle is active triggers a recomposition with the new
    // `uiState`.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembering the function reference keeps the same object across recompositions. That keeps
    // the event lambdas passed down stable and stops the `LaunchedEffect` below from restarting on
    // every recomposition.
    val processEvent = remember(viewModel) {
        viewModel::processEvent
    }
    val navController = rememberModalSheetNavController()

    // Keyed on `processEvent`, so collection restarts only when the view model changes. Each
    // `ModalRoute` resolves its target relative to `parent` and navigates the modal sheet
    // controller to that path.
    LaunchedEffect(processEvent) {
        viewModel.effects.collect { route ->
            when (route) {
                is ComplianceRoute.ModalRoute -> navController.navigate(route.target.resolvePath(parent))
            }
        }
    }

    // Receives the same `navController` that the effect collector navigates.
    ComplianceModalHost(parent, navController)

    ComplianceScreenBody(
        contentPadding = contentPadding,
        state = uiState,
        onEvent = processEvent
    )
}

@Composable
private fun ComplianceScreenBody(
    contentPadding: PaddingValues,
    state: ComplianceState,
    onEvent: (ComplianceEvent) -> Unit = {},
) {
    // Padding is applied after the background, so the grey background also covers the area under
    // `contentPadding`.
    Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark))
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title comes from `state.toUiState()` and is drawn above whichever of the
                // three state views is shown.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 6.dp),
                    text = state.toUiState().resolveValue(),
                    style = ZbTheme.typography.headlineSmall,
                    color = ZbTheme.colors.getColor(ZbColor.zuiTextPrimary),
                )
            }
            // `LocalInspectionMode` is true in previews. There each view is drawn directly without
            // the fade wrapper, and in every other case the same view is wrapped in
            // `AnimatedFadeVisibility`.
            when (state) {
                is ComplianceState.Content ->
                    if (LocalInspectionMode.current) {
                        ComplianceScreenContent(
                            content = state,
                            onEvent = onEvent
                        )
                    } else {
                        AnimatedFadeVisibility {
                            ComplianceScreenContent(content = state, onEvent = onEvent)
                        }
                    }

                is ComplianceState.Error ->
                    if (LocalInspectionMode.current) {
                        ComplianceScreenError(error = state, onEvent = onEvent)
                    } else {
                        AnimatedFadeVisibility {
                            ComplianceScreenError(error = state, onEvent = onEvent)
                        }
                    }

                is ComplianceState.Loading ->
                    if (LocalInspectionMode.current) {
                        ComplianceScreenLoading()
                    } else {
                        AnimatedFadeVisibility {
                            ComplianceScreenLoading()
                        }
                    }
        }
    }
}

/**
 * Sends two events in order: `ScreenViewed`, then `ScorecardDisplayed` carrying the content's
 * `scoreLabel`. It runs through `TrackScreenViewed` in the content view.
 */
private fun onSubmitClick(
    onEvent: (ComplianceEvent) -> Unit,
    content: ComplianceState.Content,
) {
    onEvent(ScreenViewed)
    onEvent(ScorecardDisplayed(content.scoreLabel))
}

/**
 * Turns the refresh gesture into the `PullToRefresh` event for the view model.
 */
private fun onBackClick(onEvent: (ComplianceEvent) -> Unit) {
    onEvent(PullToRefresh)
}

/**
 * Reorders its arguments for the event, so `UpsellCtaClicked` receives text, context, style and
 * then destination.
 */
private fun onUpsellClick(
    onEvent: (ComplianceEvent) -> Unit,
    context: Context,
    destination: String,
    text: String,
    style: ElementStyle,
) {
    onEvent(UpsellCtaClicked(text, context, style, destination))
}

@Composable
private fun ComplianceScreenContent(content: ComplianceState.Content, onEvent: (ComplianceEvent) -> Unit) {
    // Read here so the upsell click handler can pass the context into the event.
    val context = LocalContext.current
    TrackScreenViewed(
        trackScreenView = { onSubmitClick(onEvent, content) }
    )
    // The refresh indicator follows `content.isPullToRefresh`, so it stays visible until the view
    // model emits content with that flag cleared.
    PullToRefresh(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("compliance_scorecard_screen"),
        refreshing = content.isPullToRefresh,
        onRefresh = { onBackClick(onEvent) },
    ) {
        // Makes the scorecard column vertically scrollable inside the refresh container.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.size(24.dp))

            // `Locale.ROOT` keeps the uppercasing independent of the device locale; with a Turkish
            // locale, for example, `i` would otherwise become a dotted capital.
            Text(
                text = stringResource(R.string.compliance_scorecard_header).uppercase(Locale.ROOT),
                style = ZbTheme.typography.labelSmall,
                color = ZbTheme.colors.getColor(ZbColor.zuiTextSecondary)
            )

            Spacer(Modifier.size(12.dp))

            // The scorecard reports a click as destination, text and style, which are forwarded
            // together with the context as an upsell event.
            ComplianceScorecard(
                viewState = content.toAnalyticsEvent(),
                onClick = { destination, text, style ->
                    onUpsellClick(onEvent, context, destination, text, style)
                }
            )

            Spacer(Modifier.size(16.dp))
        }
    }
}

@Composable
private fun ComplianceScreenError(error: ComplianceState.Error, onEvent: (ComplianceEvent) -> Unit) {
    // The reload button is shown only when `isRetryable` is true. The click lambda is remembered
    // per `onEvent` so the error screen gets a stable callback.
    UnexpectedErrorScreen(
        exception = error.error,
        showReloadButton = error.isRetryable,
        backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
        onReloadClicked = remember(onEvent) { { text: String, style: ElementStyle -> onLinkClick(onEvent, text, style) } },
    )
}

/**
 * The `ReloadScreen` event carries the text and style of the clicked element.
 */
private fun onLinkClick(onEvent: (ComplianceEvent) -> Unit, text: String, style: ElementStyle) {
    onEvent(ReloadScreen(text, style))
}

@Composable
private fun ComplianceScreenLoading() {
    // The loading indicator is fixed at 88dp on the same grey background as the rest of the
    // screen.
    LoadingScreen(
        modifier = Modifier.size(88.dp),
        backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark)
    )

}
