package com.ixbevia.core.plaid

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelleza.link.linkTokenConfiguration
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.errorscreen.UnexpectedErrorScreenType
import com.ixbevia.core.ui.composable.common.LoadingScreen
import app.errorstate.UnexpectedErrorScreen

/**
 * Full-screen composable that displays a Plaid Link flow.
 *
 * Launches the Plaid Link UI via [LocalPlaidLauncher] when [linkToken] is non-null,
 * and shows a loading indicator while [visible] is true. If [error] is non-null, an error screen
 * is displayed with a reload button that calls [onReloadClick].
 *
 * @param error Optional error to display. When non-null, an error screen is shown.
 * @param linkToken The Plaid link token. When null, the Plaid Link UI is not launched.
 * @param visible Controls whether the loading indicator is visible.
 * @param onReloadClick Called when the reload button on the error screen is clicked.
 */
@Composable
fun PlaidLinkScreen(
    error: Throwable?,
    linkToken: String?,
    visible: Boolean,
    onReloadClick: (String) -> Unit,
) {
    // Reading this with no LocalPlaidLauncher provider above throws; a provided null is allowed
    // and only skips launching.
    val plaidLauncher = LocalPlaidLauncher.current

    // Keyed on the token, so recomposing with the same token never relaunches Plaid; a new token
    // cancels this effect and launches again.
    LaunchedEffect(linkToken) {
        if (linkToken != null) {
            val configuration = linkTokenConfiguration {
                this.token = linkToken
            }
            // A null launcher leaves the token unused without raising an error.
            plaidLauncher?.launch(configuration)
        }
    }

    Surface {
        Box(modifier = Modifier.fillMaxSize()) {
            // The reload callback forwards only its first argument to onReloadClick.
            SafeAnimatedVisibility(
                error,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { throwable ->
                UnexpectedErrorScreen(
                    exception = throwable,
                    onReloadClicked = { text, _ -> onReloadClick(text) },
                    errorScreenType = UnexpectedErrorScreenType.PLAID_LINK_ERROR,
                )
            }
            // Declared after the error screen so that, when both show, the centered loader draws
            // on top.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                LoadingScreen()
            }
        }
    }
}
