/*
 * Renders a loading screen whose message and link description are string resources taken from
 * NavigateBackEffect, with CloseEvent passed as its close event.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.ui.composable.common.LoadingScreen
import resources.CloseEvent
import resources.NavigateBackEffect

internal object WebViewWrapperLambda {
    @Composable
    fun render() {
        LoadingScreen(
            message = stringResource(NavigateBackEffect.loadingMessage),
            linkDescription = stringResource(NavigateBackEffect.loadingLinkDescription),
            closeEvent = CloseEvent,
        )
    }
}
