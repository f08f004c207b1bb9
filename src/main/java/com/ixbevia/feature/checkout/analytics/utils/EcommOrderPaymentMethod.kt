package com.ixbevia.feature.checkout.analytics.utils

/**
 * Represents the supported ecommerce order payment methods.
 *
 * @property value The value of the payment method.
 */
internal enum class EcommOrderPaymentMethod(val value: String) {
    /**
     * Values are snake_case strings; each further supported payment method needs its own constant.
     */
    CREDIT_CARD("credit_card")
}
