package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import app.error.ErrorStringResources

/**
 * Error indicating that a call to the given [url] is not supported.
 *
 * Provides user-facing error messages and attaches the URL as context data.
 */
class CallsNotSupportedError(
    val url: String,
) : ApplicationError("CALLS_NOT_SUPPORTED"), ContextualError {
    override val renderableTitleResource = ErrorStringResources.callsNotSupportedTitle
    override val renderableMessageResource = ErrorStringResources.callsNotSupportedMessage
    /**
     * Built on every read from the url. No level is set here, so the inherited level applies.
     */
    override val contextData get() = ContextMaps.normalize(
        mapOf("url" to url),
    )
}
