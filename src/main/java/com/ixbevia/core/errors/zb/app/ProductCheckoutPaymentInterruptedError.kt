/*
 * Represents a checkout payment that was interrupted, as a warning-level application error with
 * its own alert type and the shared checkout payment title and message.
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

class ProductCheckoutPaymentInterruptedError :
    ApplicationError("PRODUCT_CHECKOUT_PAYMENT_INTERRUPTED") {
    override val level: ErrorLevel = ErrorLevel.WARN
    override val alertType = AlertType.ERROR_CHECKOUT_PAYMENT_INTERRUPTED
    /**
     * The title and message match the timeout and status-check errors, so only the alert type and
     * identifier tell these failures apart.
     */
    override val renderableTitleResource: Int = ErrorStringResources.checkoutPaymentErrorTitle
    override val renderableMessageResource: Int = ErrorStringResources.checkoutPaymentErrorMessage
}
