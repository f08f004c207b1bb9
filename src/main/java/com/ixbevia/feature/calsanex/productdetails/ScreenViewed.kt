/*
 * An event that carries only the ProductItem, so equality compares that item alone.
 */
package com.ixbevia.feature.calsanex.productdetails

import app.product.ProductItem

internal data class ScreenViewed(val productItem: ProductItem) : CategoryChangedEvent
