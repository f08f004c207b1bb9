package com.ixbevia.core.ui.composable.common.webview

import android.content.Context
import android.net.Uri

/**
 * Asks for [uri] to be launched.
 */
data class LaunchUri(
	val context: Context,
	val uri: Uri,
) : ZenWebviewViewEvent
