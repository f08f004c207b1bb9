/*
 * Wraps the shared sheetWrapContent destination so that the check deposit content sits on a themed
 * background. The route, sheet state and padding pass through unchanged.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.sheetWrapContent
import com.ixbevia.core.ui.design.colors.ZbColor

/** The check deposit sheet: wraps its content on [backgroundColor], the top-start corner rounded when asked. */
internal fun NavGraphBuilder.sheetWrapContent(
    route: String,
    topStartCornersRadius: Boolean,
    backgroundColor: ZbColor,
    content: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit,
) = sheetWrapContent(route) { entry, sheetState, paddingValues ->
    val shape = RoundedCornerShape(topStart = if (topStartCornersRadius) 16.dp else 0.dp)
    // The background is drawn in the shape. With topStartCornersRadius true, only the top-start
    // corner curves, by 16 dp; with false, the box is square.
    Box(Modifier.background(ZbTheme.colors.color(backgroundColor), shape)) {
        // The content gets the same entry, sheet state and padding values that the wrapped sheet
        // supplied.
        content(entry, sheetState, paddingValues)
    }
}
