package com.ixbevia.feature.products.analytics.model

/**
 * Represents the possible values for the payment method of an order.
 */
internal enum class EcommOrderPaymentMethod(val value: String) {
    /**
     * The snake_case value string, not the constant name, carries the method.
     */
    CREDIT_CARD("credit_card");
}
