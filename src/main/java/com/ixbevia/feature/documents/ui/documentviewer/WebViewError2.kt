/*
 * A viewer event reporting a web view load failure, in which any field may be null.
 */
package com.ixbevia.feature.documents.ui.documentviewer

internal data class WebViewErrorEvent(
    val userAgent: String?,
    val errorCode: Int?,
    val errorDescription: String?
) : DocumentViewerEvent
