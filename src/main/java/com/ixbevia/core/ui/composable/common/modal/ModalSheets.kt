/*
 * Provides the two containers that the sheet builders wrap content in: one fills the whole area
 * with a themed background, and one fills only the width.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

@Composable
fun SheetFull(
    color: ZbColor? = ZbColor.focus00,
    content: @Composable () -> Unit
) {
    // A null color falls back to ZbColor.transparent, so the background is still applied through
    // the theme.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ZbTheme.colors.color(color ?: ZbColor.transparent)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun SheetWrapContent(
    content: @Composable () -> Unit
) {
    // There is no background and no height constraint, so the box is as tall as its content.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
