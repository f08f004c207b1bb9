/*
 * Renders the WebView top bar and nothing else.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.runtime.Composable

internal object ZenWebViewLambda {
    @Composable
    fun render() {
        WebViewTopBar()
    }
}
