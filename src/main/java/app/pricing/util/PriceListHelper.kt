package app.pricing.util

import app.zen.PriceList
import app.zen.ZenServiceProduct

/**
 * Reads a product's price and interval from the price list entry for its service.
 */
object PriceListHelper {
    /**
     * The first entry for [service], or null when the price list has none.
     */
    fun findServiceProduct(priceList: PriceList, service: String): ZenServiceProduct? =
        priceList.products.orEmpty().map { it.zenServiceProduct }.firstOrNull { it.service == service }

    fun price(serviceProduct: ZenServiceProduct): Float = serviceProduct.pricing.zenServicePricing.price.toFloat()

    fun interval(serviceProduct: ZenServiceProduct): String = serviceProduct.pricing.zenServicePricing.interval
}
