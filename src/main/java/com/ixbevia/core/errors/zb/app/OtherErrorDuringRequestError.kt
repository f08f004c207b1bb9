/*
 * Represents a failure that occurred while handling a request, logged at warning level, with an
 * optional underlying throwable.
 */
package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

class OtherErrorDuringRequestError(override val cause: Throwable? = null) :
    ApplicationError("OTHER_ERROR_DURING_REQUEST") {
    override val level: ErrorLevel = ErrorLevel.WARN
}
