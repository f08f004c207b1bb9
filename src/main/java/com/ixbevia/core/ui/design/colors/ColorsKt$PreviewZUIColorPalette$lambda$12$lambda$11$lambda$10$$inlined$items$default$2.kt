/*
 * Turns a grid index into a key by applying key to the item at that index.
 */
package com.ixbevia.core.ui.design.colors

class PaletteKeyLambda(
  private val key: (Any?) -> Any,
  private val items: List<Any?>,
  ) : Function1<Int, Any> {
        override fun invoke(it: Int): Any {
          val item = items[it]
          return key(item)
        }
  }
