/*
 * Represents an intent the app could not handle, with its own displayable title and message
 * strings.
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

class UnhandledIntentError : ApplicationError("UNHANDLED_INTENT") {
    /**
     * Uses BREADCRUMB instead of WARN, and keeps the inherited alert type.
     */
    override val level = ErrorLevel.BREADCRUMB
    override val renderableTitleResource: Int = ErrorStringResources.unhandledIntentTitle
    override val renderableMessageResource: Int = ErrorStringResources.unhandledIntentMessage
}
