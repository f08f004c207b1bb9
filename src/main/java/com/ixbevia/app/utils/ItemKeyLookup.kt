/*
 * Adapts an item-based key function to index lookups over items.
 */
package com.ixbevia.app.utils

internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
