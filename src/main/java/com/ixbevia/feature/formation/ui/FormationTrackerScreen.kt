/*
 * Renders a formation tracker screen from view model state. The public composable collects the
 * view model's state and hands it to a private stateless overload, with processEvent as the event
 * callback. That overload builds a Scaffold whose body stacks layers in one Box: scrollable
 * content with pull-to-refresh, a loading indicator, an error screen and an unsupported-formation
 * panel. Each layer fades in or out according to its own field of the view state. User actions go
 * back to the view model as FormationTrackerAction values through onEvent. A full-screen web view
 * covers the Scaffold whenever the state carries a finish URL.
 */
package com.ixbevia.feature.formation.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import app.errorstate.UnexpectedErrorScreen
import androidx.activity.compose.BackHandler
import resources.FormationStrings
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

/**
 * The view model defaults to a Hilt-provided instance, and a caller may pass another.
 */
@Composable
fun FormationTrackerScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: FormationTrackerViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value, so
    // the screen always recomposes from current state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Delegating keeps state collection here, so the overload can be driven by any view state and
    // callback.
    FormationTrackerScreen(
        modifier = modifier,
        paddingValues = paddingValues,
        viewState = uiState,
        onEvent = viewModel::processEvent
    )
}

@Composable
private fun FormationTrackerScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    viewState: FormationTrackerViewState,
    onEvent: (FormationTrackerAction) -> Unit,
) {
    // Remembered outside the AnimatedVisibility, so the scroll position is kept when the content
    // fades out and back in.
    val scrollState = rememberScrollState()

    // requireNotNull throws if no LocalOnBackPressedDispatcherOwner is provided, so this screen
    // must be hosted where one exists, such as inside a ComponentActivity.
    val dispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Sends ScreenViewed through the same event path as user actions; TrackScreenViewed decides
    // when it fires.
    TrackScreenViewed(
        trackScreenView = { onEvent(ScreenViewed) }
    )

    // The outer Box lets the web view below be drawn over the whole Scaffold, top bar included.
    Box {
        Scaffold(
            modifier = Modifier
                .padding(paddingValues)
                .testTag("formation_tracker_screen"),
            topBar = {
                Box {
                    // The title spans the full width and centers its text, so it stays centered
                    // whatever the back button's width; the button overlaps it at the start edge.
                    Text(
                        text = stringResource(FormationStrings.trackerTitle),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = ZbTheme.typography.titleLarge
                    )

                    // The press goes through the activity's dispatcher, so it behaves like a
                    // system back press and reaches any registered callbacks.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .testTag("formation_tracker_screen/button_back"),
                        onClick = { dispatcher.onBackPressed() },
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    )
                }
            },
            content = { contentPadding ->
                Box(modifier = modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                ) {
                    // The layers in this Box use independent flags, so several can be visible at
                    // once, and later ones are drawn on top.
                    AnimatedVisibility(
                        visible = viewState.isContentVisible,
                        enter = fadeIn(), exit = fadeOut()
                    ) {
                        // The spinner follows isPullToRefresh from state, so it keeps spinning
                        // until the view model clears that flag after handling PullToRefresh.
                        PullToRefresh(
                            refreshing = viewState.isPullToRefresh,
                            onRefresh = { onEvent(PullToRefresh) }) {
                            Column(
                                modifier = modifier
                                    .verticalScroll(scrollState)
                                    .padding(top = 8.dp, bottom = 24.dp)
                                    .fillMaxSize(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The header and the list below receive the same items.
                                FormationTrackerHeader(viewState.items)

                                Column(
                                    modifier = modifier.padding(horizontal = 16.dp)
                                ) {
                                    Spacer(modifier = Modifier.padding(12.dp))

                                    // Any action the card emits is forwarded to onEvent unchanged.
                                    FormationTrackerCard(
                                        cardType = viewState.cardType,
                                        onActionClicked = { onEvent(it) }
                                    )

                                    Spacer(modifier = Modifier.padding(24.dp))

                                    FormationTrackerList(
                                        items = viewState.items
                                    )
                                }
                            }
                        }
                    }

                    // A fixed 80 dp indicator centered over whatever else is showing.
                    AnimatedVisibility(
                        modifier = Modifier
                            .align(Alignment.Center),
                        visible = viewState.isLoading,
                        enter = fadeIn(), exit = fadeOut()
                    ) {
                        LoadingScreen(
                            modifier = Modifier
                                .size(80.dp)
                                .align(Alignment.Center)
                        )
                    }

                    // Takes the nullable exception instead of a boolean and passes the non-null
                    // value into the content. The reload callback ignores both of its arguments
                    // and always sends ReloadFormationTimeLine.
                    SafeAnimatedVisibility(
                        modifier = Modifier.align(Alignment.Center),
                        visible = viewState.exception,
                        enter = fadeIn(), exit = fadeOut()
                    ) { exception ->
                        UnexpectedErrorScreen(
                            exception = exception,
                            onReloadClicked = { _, _ ->
                                onEvent(ReloadFormationTimeLine)
                            }
                        )
                    }

                    // Shown whenever isFormationSupported is false. Its content comes from
                    // FormationTrackerComposables, which receives the AnimatedVisibilityScope.
                    AnimatedVisibility(
                        modifier = Modifier
                            .align(Alignment.Center),
                        visible = !viewState.isFormationSupported,
                        enter = fadeIn(), exit = fadeOut(),
                        content = {
                            FormationTrackerComposables.animatedContent(this)
                        }
                    )
                }
            }
        )

        // Visible while finishFormationUrl is set. Because it is declared after the Scaffold, it
        // is drawn above it.
        SafeAnimatedVisibility(
            visible = viewState.finishFormationUrl,
            enter = fadeIn(), exit = fadeOut()
        ) { url ->
            val webViewState = rememberWebViewState(url = url.toString())
            // Uses the same outer paddingValues as the Scaffold, so it covers the same area.
            ZenWebViewWrapper(
                state = webViewState,
                paddingValues = paddingValues,
            )

            // This handler is composed only while the web view is shown, so back then sends
            // FinishFormationWebViewClosed instead of leaving the screen. The overlay hides only
            // once the state's URL becomes null.
            BackHandler(
                onBack = {
                    onEvent(FinishFormationWebViewClosed)
                }
            )
        }
    }
}
