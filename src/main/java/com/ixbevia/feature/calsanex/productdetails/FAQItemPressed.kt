package com.ixbevia.feature.calsanex.productdetails

/**
 * @param itemIndexPressed the index of the item clicked from a list of FAQs
 */
internal data class FAQItemPressed(val itemIndexPressed: Int) : CategoryChangedEvent
