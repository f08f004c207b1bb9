/*
 * Key function that returns null for every item, whatever it is.
 */
package com.ixbevia.app.utils

internal object ItemKeyNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
