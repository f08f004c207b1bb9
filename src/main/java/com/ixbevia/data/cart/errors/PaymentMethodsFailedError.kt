/*
 * Error reported when payment methods fail to load, optionally carrying the underlying cause.
 */
package com.ixbevia.data.cart.errors

import com.ixbevia.core.errors.zb.app.ApplicationError

data class PaymentMethodsFailedError(
    override val cause: Throwable? = null
): ApplicationError("PAYMENT_METHODS_FAILED")
