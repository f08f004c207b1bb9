/*
 * Renders a generic dropdown menu whose open state lives in a MutableState that the caller owns.
 * The menu expands while isSelectorOpen is true, and both dismissal and a tap on an item set it to
 * false. A tap then hands the chosen item to the callback, so the caller is the one who updates
 * selectedItem. Each item shows an optional leading icon slot, a weighted column with the title
 * and an optional subtitle, and an optional trailing icon. The entry equal to selectedItem is
 * drawn in the emphasised style.
 */
package app.ui.dropdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.composable.common.dropdownmenu.IconPosition
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

/**
 * The modifier parameter is applied to every menu item, not to the menu. The caller must feed the
 * new selection back through selectedItem.
 */
@Composable
fun <T : Any> DropdownSelector(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
    dimen: Dp? = null,
    items: List<DropdownItem<T>>,
    selectedItem: T,
    isSelectorOpen: MutableState<Boolean>,
    enabled: Boolean,
    readOnly: Boolean,
    onDropdownItemSelectedAction: (DropdownItem<T>) -> Unit
) {
    // The menu opens 12 dp below its anchor, and enabled and readOnly are passed through
    // unchanged.
    CustomDropdownMenu(
        // The given width sizes the menu; without one it wraps its content.
        modifier = dimen?.let { Modifier.width(it) } ?: Modifier.wrapContentWidth(),
        expanded = isSelectorOpen.value,
        contentOffset = DpOffset(x = 0.dp, y = 12.dp),
        onDismissRequest = { isSelectorOpen.value = false },
        enabled = enabled,
        readOnly = readOnly
    ) {
        // Every item gets the same "dropdown_item" test tag, and semantics exposes it as a
        // resource id.
        items.forEach { dropdownItem ->
            DropdownMenuItem(
                onClick = {
                    isSelectorOpen.value = false
                    onDropdownItemSelectedAction(dropdownItem)
                },
                modifier = modifier
                    .semantics { testTagsAsResourceId = true }
                    .padding(vertical = 2.dp, horizontal = 8.dp)
                    .testTag("dropdown_item"),
                enabled = dropdownItem.isSelectable,
                contentPadding = contentPadding
            ) {
                // An iconPosition that is neither Left nor Right shows no icon at all.
                val isLeft = dropdownItem.iconPosition == IconPosition.Left
                val isRight = dropdownItem.iconPosition == IconPosition.Right

                if (isLeft) {
                    // The leading slot keeps its width even when the item has no icon.
                    Box(modifier = Modifier.size(36.dp).padding(end = 4.dp)) {
                        // A resource id of zero or less counts as no icon, and an empty Spacer
                        // keeps the 36 dp slot.
                        if (dropdownItem.iconResource > 0) {
                            Icon(
                                painter = painterResource(id = dropdownItem.iconResource),
                                contentDescription = "",
                                modifier = Modifier.align(Alignment.Center).size(20.dp)
                            )
                        } else {
                            Spacer(modifier = Modifier)
                        }
                    }
                }

                // weight(1f) gives the text all the width left after the icons, which pushes a
                // right icon to the trailing edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Selection uses T's equals, so several items with equal values are all
                    // emphasised. Despite its name, fontFamily holds a whole text style.
                    val value = dropdownItem.value == selectedItem
                    val fontFamily = if (value) ZbTheme.typography.bodyMediumEmphasis else ZbTheme.typography.bodySmall

                    Text(
                        text = dropdownItem.title,
                        color = if (dropdownItem.isSelectable) {
                            ZbTheme.colors.color(ZbColor.focus90)
                        } else {
                            ZbTheme.colors.color(ZbColor.focus40)
                        },
                        style = fontFamily
                    )

                    // The subtitle keeps the focus90 colour even on items that cannot be selected.
                    dropdownItem.subTitle?.let { subTitle ->
                        Text(
                            text = subTitle,
                            color = ZbTheme.colors.color(ZbColor.focus90),
                            style = ZbTheme.typography.bodyExtraSmall
                        )
                    }
                }

                // The trailing icon is 24 dp, larger than the 20 dp leading icon, and no space is
                // kept for it when it is missing.
                if (dropdownItem.iconResource > 0 && isRight) {
                    Icon(
                        painter = painterResource(id = dropdownItem.iconResource),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
