/*
 * Holds one dropdown entry: a typed value, its title, an optional subtitle, an icon resource, the
 * icon's side and whether it can be selected.
 */
package app.ui.dropdown

import androidx.annotation.DrawableRes
import com.ixbevia.core.ui.composable.common.dropdownmenu.IconPosition

data class DropdownItem<T : Any>(
    val value: T,
    val title: String,
    val subTitle: String? = null,
    @DrawableRes val iconResource: Int = 0,
    val iconPosition: IconPosition = IconPosition.Right,
    val isSelectable: Boolean = true
)
