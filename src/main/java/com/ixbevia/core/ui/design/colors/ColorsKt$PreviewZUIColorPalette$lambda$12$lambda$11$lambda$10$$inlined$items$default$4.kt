/*
 * Maps a grid index to the content type of the item stored at that index.
 */
package com.ixbevia.core.ui.design.colors

class PaletteContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return contentType(item)
    }
}
