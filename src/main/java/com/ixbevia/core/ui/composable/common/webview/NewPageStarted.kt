package com.ixbevia.core.ui.composable.common.webview

/**
 * The WebView started loading [url].
 */
data class NewPageStarted(val url: String) : ZenWebviewViewEvent
