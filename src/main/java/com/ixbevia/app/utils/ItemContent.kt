/*
 * Builds the content lambda for a lazy grid. Each call looks up a drawable resource id by index in
 * items, so indices must lie within the list.
 */
package com.ixbevia.app.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppTheme

// Grid cell: the drawable next to its resource entry name.
internal fun itemContent(
    items: List<Int>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val resId = items[index]
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.i(),
    ) {
        // A null content description marks the icon as decorative for accessibility services, and
        // the entry name beside it carries the label.
        Image(
            modifier = Modifier.y(24.dp),
            painter = painterResource(resId),
            contentDescription = null,
        )
        // getResourceEntryName throws Resources.NotFoundException if resId does not name a
        // resource.
        Text(
            text = LocalContext.current.resources.getResourceEntryName(resId),
            style = AppTheme.materialTheme.textStyle.copy(
                fontSize = 8.sp,
            ),
        )
    }
}
