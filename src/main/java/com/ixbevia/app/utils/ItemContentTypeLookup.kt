/*
 * Adapts an item-based contentType function to index lookups over items.
 */
package com.ixbevia.app.utils

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
