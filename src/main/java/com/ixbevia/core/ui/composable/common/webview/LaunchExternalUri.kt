package com.ixbevia.core.ui.composable.common.webview

import android.content.Context
import android.net.Uri

/**
 * Asks for [uri] to be opened outside the WebView.
 */
data class LaunchExternalUri(
	val context: Context,
	val uri: Uri,
) : ZenWebviewViewEvent
