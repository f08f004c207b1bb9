package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that document download failed.
 *
 * Provides user-facing error messages.
 */
class DocumentDownloadError(
    // * Underlying exception that caused the failure
    override val cause: Throwable? = null,

    // * The URL of the document that failed to download
    val url: String?,
) : ApplicationError("DOCUMENT_DOWNLOAD_ERROR"), ContextualError {
    override val level get() = ErrorLevel.WARN
    override val renderableTitleResource = ErrorStringResources.documentDownloadTitle
    override val renderableMessageResource = ErrorStringResources.documentDownloadMessage
    /**
     * A null url is stored as an empty string, so the "url" key is always present in the map
     * passed to normalization.
     */
    override val contextData get() = ContextMaps.normalize(
        mapOf("url" to (url ?: "")),
    )
}
