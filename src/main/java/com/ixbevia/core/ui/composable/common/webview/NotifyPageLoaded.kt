package com.ixbevia.core.ui.composable.common.webview

/**
 * Tells the screen that the page finished loading.
 */
data object NotifyPageLoaded : ZenWebviewEffect
