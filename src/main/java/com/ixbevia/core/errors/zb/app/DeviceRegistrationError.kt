package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that device registration failed.
 *
 * Logged as breadcrumb for debugging.
 */
class DeviceRegistrationError(
    // * Underlying exception that caused registration failure
    override val cause: Throwable? = null,
) : ApplicationError("DEVICE_REGISTRATION") {
    /**
     * BREADCRUMB level, as the class doc says. Cause defaults to null when not supplied.
     */
    override val level get() = ErrorLevel.BREADCRUMB
}
