package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that an expected resource is missing or unavailable.
 */
class MissingExpectedResourceError : ApplicationError("MISSING_EXPECTED_RESOURCE") {
    override val level get() = ErrorLevel.WARN
    /**
     * Unlike level, alertType is a stored property, evaluated once per instance.
     */
    override val alertType = AlertType.ERROR_MISSING_DATA
}
