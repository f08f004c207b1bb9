package com.ixbevia.feature.checkout.analytics.utils

/**
 * Supported order currencies for ecommerce analytics.
 *
 * @property code The currency code.
 */
internal enum class EcommOrderCurrency(val code: String) {
    /**
     * Codes are lowercase strings; each new supported currency needs its own constant.
     */
    USD("usd")
}
