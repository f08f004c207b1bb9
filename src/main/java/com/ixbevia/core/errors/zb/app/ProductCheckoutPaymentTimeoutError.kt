/*
 * Represents a checkout payment that timed out, as a warning-level application error shown with
 * the shared checkout payment title and message.
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

class ProductCheckoutPaymentTimeoutError :
    ApplicationError("PRODUCT_CHECKOUT_PAYMENT_TIMEOUT") {
    override val level: ErrorLevel = ErrorLevel.WARN
    /**
     * This alert type is what distinguishes a timeout from the interrupted and status-check
     * errors.
     */
    override val alertType = AlertType.ERROR_CHECKOUT_PAYMENT_TIMEOUT
    override val renderableTitleResource: Int = ErrorStringResources.checkoutPaymentErrorTitle
    override val renderableMessageResource: Int = ErrorStringResources.checkoutPaymentErrorMessage
}
