/*
 * Pairs a cart entry's uuid with the uuid of its service pricing.
 */
package app.checkout.model

data class CartItem(val uuid: String, val servicePricingUuid: String)
