package com.ixbevia.feature.checkout.ui

import app.product.ProductItem

/**
 * The user has clicked on a recommended product
 */
internal data class RecommendedProductClicked(
    val productItem: ProductItem
): CheckoutViewEvent
