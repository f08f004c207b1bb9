/*
 * The two anchor positions a draggable modal sheet can settle at.
 */
package com.ixbevia.core.ui.composable.common.modal

enum class SheetState {
    Expanded, Collapsed
}
