package com.ixbevia.core.ui.composable.common.webview

/**
 * Requests an auth refresh.
 */
data object RefreshAuth : ZenWebviewViewEvent
