package com.ixbevia.core.ui.composable.common.webview

/**
 * Records breadcrumbs for a page load.
 */
data class RecordBreadcrumbs(
	val lastKnownUrl: String,
	val loadedUrl: String,
) : ZenWebviewViewEvent
