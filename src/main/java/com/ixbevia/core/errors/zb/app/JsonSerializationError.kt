package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating a failure to serialize data to JSON format.
 */
class JsonSerializationError(
    override val cause: Throwable? = null,
) : ApplicationError("JSON_SERIALIZATION") {
    /**
     * INFO level. Cause is optional and may be left null.
     */
    override val level get() = ErrorLevel.INFO
}
