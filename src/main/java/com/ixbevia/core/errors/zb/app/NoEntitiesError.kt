package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that no business entities were found.
 *
 * Provides a user-facing error message.
 */
class NoEntitiesError : ApplicationError("NO_ENTITIES") {
    override val level get() = ErrorLevel.INFO
    /**
     * Only a message resource is set. No title resource is overridden here.
     */
    override val renderableMessageResource = ErrorStringResources.noEntitiesMessage
}
