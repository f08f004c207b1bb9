/*
 * A CategoryChangedEvent for a CTA click. It carries the product, the button text and the style,
 * plus a url and a selected pricing UUID, either of which may be null.
 */
package com.ixbevia.feature.calsanex.productdetails

import com.ixbevia.core.analytics.model.ElementStyle
import app.product.ProductItem

internal data class OnCtaButtonClicked(
    val productItem: ProductItem,
    val buttonText: String,
    val elementStyle: ElementStyle,
    val url: String?,
    val selectedServicePricingUuid: String?,
) : CategoryChangedEvent
