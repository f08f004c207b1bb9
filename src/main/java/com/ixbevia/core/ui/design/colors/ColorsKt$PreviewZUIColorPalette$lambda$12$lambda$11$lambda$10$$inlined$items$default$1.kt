/*
 * A key selector that ignores its argument and always returns null.
 */
package com.ixbevia.core.ui.design.colors

class PaletteNullKeyLambda: Function1<Any?, Void?> {
        override fun invoke(it: Any?): Void? = null
}
