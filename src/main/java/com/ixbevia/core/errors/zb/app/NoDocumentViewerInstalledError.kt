package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that no document viewer is installed on the device.
 *
 * Provides user-facing error messages and attaches the document URL
 * as context data.
 */
class NoDocumentViewerInstalledError(
    // * The URL of the document that was being opened
    val url: String?,
) : ApplicationError("NO_DOCUMENT_VIEWER_INSTALLED"), ContextualError {
    override val level get() = ErrorLevel.INFO
    override val renderableTitleResource = ErrorStringResources.noDocumentViewerInstalledTitle
    override val renderableMessageResource = ErrorStringResources.noDocumentViewerInstalledMessage
    /**
     * A null url is stored as an empty string, which keeps the "url" key in the context map. INFO
     * level, with title and message resources.
     */
    override val contextData get() = ContextMaps.normalize(
        mapOf("url" to (url ?: "")),
    )
}
