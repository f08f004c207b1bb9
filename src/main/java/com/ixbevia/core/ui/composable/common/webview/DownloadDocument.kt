package com.ixbevia.core.ui.composable.common.webview

import android.content.Context

/**
 * Asks for the document at [url] to be downloaded.
 */
data class DownloadDocument(
	val context: Context,
	val url: String,
	val mimeType: String,
) : ZenWebviewViewEvent
