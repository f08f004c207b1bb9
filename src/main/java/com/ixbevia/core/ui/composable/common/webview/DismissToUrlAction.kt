package com.ixbevia.core.ui.composable.common.webview

/**
 * Loads [url] in the web view.
 */
data class DismissToUrlAction(val url: String) : ZenWebviewEffect
