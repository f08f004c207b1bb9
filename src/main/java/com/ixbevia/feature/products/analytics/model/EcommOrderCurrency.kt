package com.ixbevia.feature.products.analytics.model

/**
 * Represents the possible values for the currency of an order.
 */
internal enum class EcommOrderCurrency(val code: String) {
    /**
     * The lowercase code string, not the constant name, carries the currency value.
     */
    USD("usd");
}
