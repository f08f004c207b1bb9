/*
 * Adapts a per-item span function to the index-based form a lazy grid asks for. invoke forwards to
 * spanOf, which looks up the item and passes it to span together with the scope.
 */
package com.ixbevia.core.ui.design.colors

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class PaletteSpanLambda(
private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
private val items: List<Any?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
        override fun invoke(
            p1: LazyGridItemSpanScope,
            p2: Int,
        ): GridItemSpan =
            spanOf(
                p1,
                p2,
            )

        fun spanOf(
            scope: LazyGridItemSpanScope,
            index: Int,
        ): GridItemSpan {
            // An index outside items throws IndexOutOfBoundsException.
            val item = items[index]
            return span(
                scope,
                item,
            )
        }
}
