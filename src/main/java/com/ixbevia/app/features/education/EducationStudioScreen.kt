/*
 * Shows a web page for the education studio, with an error screen and a loading spinner layered
 * over it, all driven by one EducationStudioState value. The public overload collects the view
 * model's state and passes it, with processEvent as the event callback, to a private overload that
 * only reads state and calls callbacks. Inside a Surface the web view, error screen and spinner
 * are declared in that order, so later layers draw above earlier ones, and each fades in and out
 * on its own flag. Back presses are caught here and handed to the caller.
 */
package com.ixbevia.app.features.education

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.activity.compose.BackHandler
import app.errorstate.UnexpectedErrorScreen

import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Composable
fun EducationStudioScreen(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    model: EducationStudioViewModel = hiltViewModel(),
    events: Flow<Unit> = emptyFlow(),
    onBackPressed: () -> Unit,
) {
    // Collection follows the lifecycle, so state updates are only gathered while the host
    // lifecycle is at least started.
    val state by model.state.collectAsStateWithLifecycle()

    EducationStudioScreen(
        modifier = modifier,
        padding = padding,
        state = state,
        onItemClick = model::processEvent,
        events = events,
        onBackPressed = onBackPressed
    )
}

@Composable
private fun EducationStudioScreen(
    modifier: Modifier,
    padding: PaddingValues,
    state: EducationStudioState,
    onItemClick: (EducationStudioViewEvent) -> Unit,
    events: Flow<Unit>,
    onBackPressed: () -> Unit,
) {
    // Intercepts system back while this screen is composed and always defers to the caller, so the
    // web view's own page history is never consulted here.
    BackHandler { onBackPressed() }
    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(padding),
    ) {
        AnimatedVisibility(
            visible = state.showWebView,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Because this is remembered inside the visibility block, the web view state is
            // dropped once the block finishes leaving composition and is created again on the next
            // show.
            val webViewState = rememberWebViewState(state.url)
            // The caller's events flow is forwarded as the reset signal; with the default
            // emptyFlow nothing is ever emitted.
            ZenWebViewWrapper(
                state = webViewState,
                hideProgress = false,
                resetWebViewSignal = events,
                content = {},
            )
        }
        // The error value is handed to the content lambda, and a reload from the error screen goes
        // back through processEvent.
        SafeAnimatedVisibility(
            state.error,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { exception ->
            // Any action on the error view reloads the business entity
            UnexpectedErrorScreen(
                exception,
                onReloadClicked = { _, _ -> onItemClick(ReloadEvent) },
            )
        }
        // Declared last, so the spinner draws over both the web view and the error screen when
        // several flags are set.
        AnimatedVisibility(
            visible = state.isLoading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator()
        }
    }
}
