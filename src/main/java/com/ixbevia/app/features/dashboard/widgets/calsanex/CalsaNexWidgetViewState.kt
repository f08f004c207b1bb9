/*
 * Immutable widget snapshot; the view model changes it only through copy.
 */
package com.ixbevia.app.features.dashboard.widgets.calsanex

import app.product.ProductItem

data class CalsaNexWidgetViewState(
	val loading: Boolean = false,
	val error: Throwable? = null,
	val products: List<ProductItem>? = null,
	val showCtaLabel: Boolean = false
)
