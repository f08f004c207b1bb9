/*
 * Renders a full-width card telling the user that no products are listed. The card is a shadowed,
 * rounded box holding a column with a title string above a message string. Both strings come from
 * string resources, and both use the theme's primary text colour. The card carries a test tag so
 * UI tests can find it.
 */
package product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixbevia.core.ui.design.colors.ZbColor
import app.ui.shadows.cardShadow
import resources.R
import app.design.theme.ZbTheme

/**
 * The default background colour is read from the theme when the caller leaves it out. Because this
 * happens during composition, the colour follows the current theme.
 */
@Composable
fun EmptyProducts(backgroundColor: Color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyDark)) {
    // Modifiers apply in order, so the card shadow wraps the outer bounds. The 1dp padding then
    // insets the rounded 16dp background inside that shadowed area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow()
            .padding(1.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp)
            )
            .testTag("empty_product_suite_card")
    ) {
        // The inner padding keeps the text 16dp from the left and right edges and 20dp from the
        // top and bottom. spacedBy puts exactly 4dp between the title and the message.
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 20.dp
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The title uses the small title style, so it stands above the body-styled message
            // below it.
            Text(
                text = stringResource(R.string.empty_product_suite_card_title),
                style = ZbTheme.typography.titleSmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
            )
            Text(
                text = stringResource(R.string.empty_product_suite_card_message),
                style = ZbTheme.typography.bodyMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
            )
        }
    }
}
