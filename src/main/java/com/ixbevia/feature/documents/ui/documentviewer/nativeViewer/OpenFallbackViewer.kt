/*
 * Event asking to open the fallback viewer, optionally passing along the error that caused it.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import com.ixbevia.apollo.type.DocumentCategory

data class OpenFallbackViewer(
    val documentUuid: String,
    val documentCategory: DocumentCategory,
    val error: Throwable? = null,
) : NativeDocumentViewerEvent
