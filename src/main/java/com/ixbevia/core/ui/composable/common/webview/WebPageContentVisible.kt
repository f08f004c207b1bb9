package com.ixbevia.core.ui.composable.common.webview

/**
 * The web page content became visible.
 */
data object WebPageContentVisible : ZenWebviewViewEvent
