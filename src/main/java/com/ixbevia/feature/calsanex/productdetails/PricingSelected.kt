package com.ixbevia.feature.calsanex.productdetails

import app.product.ProductItem
import app.product.ProductPricing

/**
 * @param productItem the related product of when the pricing was selected
 * @param servicePricing the tier that was clicked
 */
internal data class PricingSelected(
    val productItem: ProductItem,
    val servicePricing: ProductPricing,
) : CategoryChangedEvent
