/*
 * Draws a single-line label in a rounded, outlined row, with an optional leading icon. Every
 * color, the corner radius and the stroke width come from a ChipStyle, and the text style comes
 * from the theme.
 */
package app.ui.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    style: ChipStyle,
    text: String
) {
    // Background and border share one RoundedCornerShape, so the fill and the outline follow the
    // same curve, and ChipStyle's very large default radius gives fully rounded ends. Padding
    // comes after both, so the 12 by 4 dp inset lies inside the painted area.
    Row(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(style.cornerRadius),
                color = ZbTheme.colors.color(style.backgroundColor)
            )
            .border(
                width = style.strokeWidth,
                color = ZbTheme.colors.color(style.strokeColor),
                shape = RoundedCornerShape(style.cornerRadius)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // spacedBy adds its 4 dp gap only between children, so without an icon the text starts
        // right at the padding.
        if (icon != null) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(icon),
                contentDescription = null,
                tint = ZbTheme.colors.color(style.foregroundColor)
            )
        }

        Text(
            text = text,
            color = ZbTheme.colors.color(style.foregroundColor),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ZbTheme.typography.labelMedium,
        )
    }
}
