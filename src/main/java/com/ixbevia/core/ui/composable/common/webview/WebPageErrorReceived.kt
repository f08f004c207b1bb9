package com.ixbevia.core.ui.composable.common.webview

/**
 * The WebView reported an error while loading a page.
 */
data class WebPageErrorReceived(
	val isRootPage: Boolean,
	val userAgent: String?,
	val errorCode: Int?,
	val errorDescription: String?,
) : ZenWebviewViewEvent
