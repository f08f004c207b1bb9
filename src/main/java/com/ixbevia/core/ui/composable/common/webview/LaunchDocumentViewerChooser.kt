package com.ixbevia.core.ui.composable.common.webview

import android.net.Uri

/**
 * Asks the screen to show a chooser of document viewers for [uri].
 */
data class LaunchDocumentViewerChooser(val uri: Uri) : ZenWebviewEffect
