package com.ixbevia.core.ui.composable.common.webview

/**
 * Shows an error banner for [error].
 */
data class ShowErrorBanner(val error: Throwable) : ZenWebviewEffect
