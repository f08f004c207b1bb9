package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating a failure to deserialize JSON data.
 */
class JsonDeserializationError(
    override val cause: Throwable? = null,
) : ApplicationError("JSON_DESERIALIZATION") {
    /**
     * INFO level. Cause defaults to null when not supplied.
     */
    override val level get() = ErrorLevel.INFO
}
