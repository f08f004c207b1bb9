/*
 * Reports a failed email check, carrying no cause or context data, only a SILENT level, an alert
 * type and display resources.
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that email validation failed.
 *
 * Provides user-facing error messages.
 */
class EmailValidationFailedError : ApplicationError("EMAIL_VALIDATION_FAILED") {
    override val level get() = ErrorLevel.SILENT
    override val alertType get() = AlertType.ERROR_INVALID_EMAIL
    /**
     * Assigned once per instance, unlike the getter-based level and alert type.
     */
    override val renderableTitleResource = ErrorStringResources.emailValidationFailedTitle
    override val renderableMessageResource = ErrorStringResources.emailValidationFailedMessage
}
