package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating a failure to deserialize cookies.
 */
class CookieDeserializerError(
    override val cause: Throwable? = null,
) : ApplicationError("COOKIE_ERROR") {
    /**
     * INFO level. Cause defaults to null and may be omitted.
     */
    override val level get() = ErrorLevel.INFO
}
