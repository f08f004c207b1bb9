package com.ixbevia.core.ui.composable.common.webview

/**
 * The WebView reported a new loading progress.
 */
data class WebPageLoadingProgressChanged(val progress: Int) : ZenWebviewViewEvent
