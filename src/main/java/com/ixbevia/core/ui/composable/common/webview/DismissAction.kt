package com.ixbevia.core.ui.composable.common.webview

/**
 * Goes back in the web history, or clears the banners when none remains.
 */
data object DismissAction : ZenWebviewEffect
