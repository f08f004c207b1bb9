/*
 * Reports an email link that cannot be handled, exposing the link as context data and title and
 * message resources for display.
 */
package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that an email link cannot be handled.
 *
 * Provides user-facing error messages.
 */
class EmailLinksNotSupportedError(
    val url: String,
) : ApplicationError("LINK_NOT_SUPPORTED"), ContextualError {
    override val level get() = ErrorLevel.BREADCRUMB
    override val renderableTitleResource = ErrorStringResources.emailLinksNotSupportedTitle
    override val renderableMessageResource = ErrorStringResources.emailLinksNotSupportedMessage
    /**
     * Rebuilt on every read as a one-entry map keyed url, then passed through
     * ContextMaps.normalize.
     */
    override val contextData get() = ContextMaps.normalize(
        mapOf("url" to url),
    )
}
