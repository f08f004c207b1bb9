/*
 * Enumerates the two sides, Left and Right, for placing an icon.
 */
package com.ixbevia.core.ui.composable.common.dropdownmenu

enum class IconPosition {
    Left,
    Right
}
