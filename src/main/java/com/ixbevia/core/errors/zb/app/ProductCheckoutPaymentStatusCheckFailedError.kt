/*
 * Represents a failed check of checkout payment status, with its own alert type and the shared
 * checkout payment title and message.
 */
package com.ixbevia.core.errors.zb.app

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType

class ProductCheckoutPaymentStatusCheckFailedError :
    ApplicationError("PRODUCT_CHECKOUT_PAYMENT_STATUS_CHECK_FAILED") {
    /**
     * Level is not overridden here, so it comes from ApplicationError, unlike the interrupted and
     * timeout errors, which set WARN.
     */
    override val alertType = AlertType.ERROR_CHECKOUT_PAYMENT_STATUS_CHECK_FAILED
    override val renderableTitleResource: Int = ErrorStringResources.checkoutPaymentErrorTitle
    override val renderableMessageResource: Int = ErrorStringResources.checkoutPaymentErrorMessage
}
