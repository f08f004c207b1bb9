/*
 * Event carrying the slug and display name of a selected product.
 */
package com.ixbevia.feature.calsanex.calsanex

data class ProductClicked(val productSlug: String, val productName: String) : CalsaNexEvent
