package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that the user has no LLC entity.
 */
class NoLlcError : ApplicationError("NO_LLC") {
    /**
     * INFO level, with no cause, context data or string resources.
     */
    override val level get() = ErrorLevel.INFO
}
