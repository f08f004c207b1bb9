/*
 * Event carrying a document to show in the fallback viewer, with an optional error.
 */
package app.document.viewer

import com.ixbevia.apollo.type.DocumentCategory

data class OpenFallbackDocumentViewer(
    val documentUuid: String,
    val documentCategory: DocumentCategory,
    val error: Throwable?,
) : DocumentViewerEvent
