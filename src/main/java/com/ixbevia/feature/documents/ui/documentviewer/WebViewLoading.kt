/*
 * A viewer event telling whether the web view is currently loading.
 */
package com.ixbevia.feature.documents.ui.documentviewer

data class WebViewLoading(
    val isWebViewLoading: Boolean
) : DocumentViewerEvent
