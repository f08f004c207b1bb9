package com.ixbevia.core.ui.composable.common.webview

/**
 * A web page was opened.
 */
data object WebPageOpened : ZenWebviewViewEvent
