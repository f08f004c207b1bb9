/*
 * Reports failed check deposit setup as an application error; the base class turns its code into
 * the message app(code=CHECK_DEPOSIT_INITIALIZATION) and the fingerprint [app,
 * CHECK_DEPOSIT_INITIALIZATION].
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

/**
 * Error indicating that check deposit feature initialization failed.
 *
 * Provides user-facing error messages.
 */
class CheckDepositInitializationError(
    override val cause: Throwable? = null,
) : ApplicationError("CHECK_DEPOSIT_INITIALIZATION") {
    /**
     * Level and alert type are getters, so each read returns the same fixed constant.
     */
    override val level get() = ErrorLevel.WARN
    override val alertType get() = AlertType.ERROR_CHECK_DEPOSIT_INIT
    override val renderableTitleResource = ErrorStringResources.checkDepositInitializationTitle
    override val renderableMessageResource = ErrorStringResources.checkDepositInitializationMessage
}
