/*
 * Renders a small label with the localized new-badge text, drawn on a rounded creativityBrand
 * background with 10 dp horizontal and 4 dp vertical padding.
 */
package ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixbevia.core.ui.design.colors.ZbColor
import androidx.compose.ui.res.stringResource
import resources.Strings
import app.design.theme.ZbTheme
import androidx.compose.ui.unit.dp

/**
 * The color parameter sets only the text color, and the background stays creativityBrand whatever
 * the caller passes.
 */
@Composable
fun NewBadge(
    modifier: Modifier = Modifier,
    color: Color = ZbTheme.colors.color(ZbColor.focus90)
) {
    // The background comes before the padding in the chain, so the fill also covers the padded
    // area.
    Text(
        text = stringResource(Strings.newBadgeText),
        modifier = modifier
            .background(
                color = ZbTheme.colors.color(ZbColor.creativityBrand),
                shape = ZbTheme.shapes.roundedMedium
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        style = ZbTheme.typography.labelSmall
    )
}
