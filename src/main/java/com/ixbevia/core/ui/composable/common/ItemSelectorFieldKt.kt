/*
 * Renders a bordered, clickable field that shows a small label above the title of the item whose
 * value equals currentItem, with a dropdown arrow at the end. Tapping the field flips a shared
 * expanded flag, which drives the border color, the arrow rotation and the open state of the
 * DropdownSelector. The field records its own measured width so the selector can be sized to match
 * it. Choosing an entry passes only that entry's value to onItemSelected, so the caller must feed
 * it back as currentItem for the field to show the new title.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.ixbevia.core.ui.design.colors.ZbColor

import app.ui.dropdown.DropdownItem
import app.ui.dropdown.DropdownSelector

import resources.R

import app.design.theme.ZbTheme

/**
 * Field showing the title of the selected item. The items are listed in a [DropdownSelector].
 *
 * @param modifier Modifier for the [ItemSelectorField] composable
 * @param items List of [DropdownItem]s
 * @param currentItem Value of the selected item
 * @param placeholder Placeholder for the [ItemSelectorField]
 * @param focusRequester Optional [FocusRequester] for the [ItemSelectorField] composable
 * @param focusColor Border color while the dropdown is collapsed
 * @param textColor Border color while the dropdown is expanded
 * @param iconColor Background color of the field
 * @param onItemSelected Handler when an item is clicked
 */
@Composable
fun ItemSelectorField(
    modifier: Modifier = Modifier,
    items: List<DropdownItem<String>>,
    currentItem: String,
    placeholder: String,
    focusRequester: FocusRequester? = null,
    focusColor: Color = ZbTheme.colors.color(ZbColor.focus30),
    textColor: Color = ZbTheme.colors.color(ZbColor.peaceActive),
    iconColor: Color = ZbTheme.colors.color(ZbColor.focusDeviation_00_10),
    onItemSelected: (String) -> Unit,
) {
    // rememberSaveable keeps the open state across configuration changes, and the MutableState
    // object itself is handed to DropdownSelector, so the field and the selector read and write
    // the same flag.
    val expanded = rememberSaveable {
        mutableStateOf(false)
    }

    // Arrow icon rotation animation
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
        label = ""
    )

    // This holds the measured size in pixels and starts at Size.Zero, so the selector width is 0
    // dp until the first layout pass reports a real size.
    val fieldWidth = remember { mutableStateOf(Size.Zero) }
    // The textColor border is used while the dropdown is open and the focusColor border while it
    // is closed.
    val borderColor = if (expanded.value) textColor else focusColor

    Column {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(iconColor)
                .onGloballyPositioned {
                    // This runs on every layout change, so the stored width follows resizes;
                    // because it comes after fillMaxWidth, it records the full field width.
                    fieldWidth.value = it.size.toSize()
                }
                .clickable {
                    // Focus is requested on every tap, both when opening and when closing.
                    focusRequester?.requestFocus()
                    // A second tap closes the dropdown again.
                    expanded.value = !expanded.value
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 20.dp, bottom = 14.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width the arrow icon leaves, so long
                // titles ellipsize instead of pushing the icon out.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 18.dp)
                ) {
                    // The placeholder text stays visible as a label even after an item is
                    // selected.
                    Text(
                        text = placeholder,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        style = ZbTheme.typography.bodyExtraSmall
                    )
                    // first throws if no item's value equals currentItem, including when items is
                    // empty, so currentItem must always match one entry.
                    Text(
                        text = items.first { it.value == currentItem }.title,
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        style = ZbTheme.typography.bodyLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The arrow animates from 0 to 180 degrees, pointing up while the dropdown is
                // expanded.
                Icon(
                    modifier = Modifier.rotate(arrowRotation),
                    painter = painterResource(R.drawable.arrow_down),
                    contentDescription = null,
                    tint = ZbTheme.colors.color(ZbColor.focus40)
                )
            }
        }
    }
    // The dimen value converts the stored pixel width to dp; for example, 1080 px at density 3
    // gives 360 dp.
    DropdownSelector(
        dimen = with(LocalDensity.current) { fieldWidth.value.width.toDp() },
        items = items,
        selectedItem = currentItem,
        isSelectorOpen = expanded,
        readOnly = false,
        enabled = true,
        onDropdownItemSelectedAction = {
            onItemSelected(it.value)
        }
    )
}
