/*
 * Application error for a failed checkout payment, code PRODUCT_CHECKOUT_PAYMENT_FAILED; it may
 * wrap the underlying cause and supplies a WARN level, an alert type and title and message string
 * resources.
 */
package com.ixbevia.core.errors.zb.app

import resources.R
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

class ProductCheckoutPaymentFailedError(
    override val cause: Throwable? = null,
) : ApplicationError("PRODUCT_CHECKOUT_PAYMENT_FAILED") {
    override val level: ErrorLevel = ErrorLevel.WARN

    override val alertType = AlertType.ERROR_CHECKOUT_PAYMENT_FAILED

    override val renderableTitleResource: Int = R.string.payment_failed_title

    override val renderableMessageResource: Int = R.string.payment_failed_message
}
