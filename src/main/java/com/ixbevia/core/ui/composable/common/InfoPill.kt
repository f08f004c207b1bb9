/*
 * Draws a short text label on a rounded, coloured background, using the theme's text colour and
 * label style; the background defaults to the theme's green colour.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

@Composable
fun InfoPill(
    text: String,
    backgroundColor: Color = ZbTheme.colors.getColor(
        ZbColor.zuiBackgroundGreenMain
    )
) {
    // Background comes before padding, so the colour and 16dp rounding also fill the 8dp
    // horizontal and 2dp vertical space around the text.
    Text(
        text = text,
        color = ZbTheme.colors.getColor(ZbColor.focus90),
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp, vertical = 2.dp),
        style = ZbTheme.typography.labelMedium
    )
}
