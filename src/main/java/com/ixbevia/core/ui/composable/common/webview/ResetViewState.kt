package com.ixbevia.core.ui.composable.common.webview

/** Clears back to the initial view state. */
data object ResetViewState : ZenWebviewViewEvent
