/*
 * Renders one pricing card in Jetpack Compose, either a tappable product offer or a purchased
 * plan, chosen by the subtype of the view state passed to ProductPriceCard. Product can stack a
 * HighlightLabel tab above a bordered, rounded box. Purchased places a status badge in that box's
 * top-end corner. Both variants share the same inner layout: a title row, an 8dp gap, a
 * description, and an optional divider followed by markdown feature text. Most colors come from
 * ZbTheme, while the border, highlight, status and (for Product) divider colors come from the
 * state.
 */
package app.calsanex.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.design.colors.ZbColor
import androidx.compose.foundation.shape.RoundedCornerShape
import app.design.theme.ZbTheme
import ui.text.holder.resolveValue
import androidx.compose.ui.unit.dp

@Composable
fun ProductPriceCard(
    viewState: ProductPriceCardViewState,
    onClick: () -> Unit,
) {
    // onClick is passed only to the Product branch, so a purchased card ignores taps entirely.
    when (viewState) {
        is ProductPriceCardViewState.Product -> Product(viewState, onClick)
        is ProductPriceCardViewState.Purchased -> Purchased(viewState)
    }
}

@Composable
private fun Product(
    product: ProductPriceCardViewState.Product,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The !! assertions below rely on hasHighlight() being true only when both highlightText
        // and highlightBackgroundColor are set; if either is null here, composition throws.
        if (product.hasHighlight()) {
            // The label sits in the outer Column, above the card box and inset 16dp from the
            // start, so its flat bottom edge meets the card's top border.
            HighlightLabel(
                label = product.highlightText!!,
                color = product.highlightBackgroundColor!!,
            )
        }
        // Modifier order matters here: the border is drawn with the shape first, then clip keeps
        // the background and the click ripple inside the 16dp rounded corners.
        Box(
            modifier = Modifier
                .border(4.dp, product.borderColor, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyMain))
                .clickable {
                    // The whole box is the tap target, not just the title or price.
                    onClick()
                },
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // top section
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // In a Row, the unweighted price is measured first and this weighted title
                    // fills the remaining width, so a long title wraps instead of pushing the
                    // price off screen.
                    Text(
                        modifier = Modifier.weight(0.7f, fill = true),
                        text = product.title,
                        color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.titleMedium,
                    )
                    // When the price is hidden, the title is the Row's only child and takes the
                    // full width.
                    if (product.showPrice) {
                        Text(
                            text = product.price,
                            color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                            style = ZbTheme.typography.titleSmall,
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(8.dp),
                )
                Text(
                    text = product.description,
                    color = ZbTheme.colors.resolve(ZbColor.zuiTextSecondary),
                    style = ZbTheme.typography.bodyMedium,
                )
                // A null features value skips both the divider and the text, so no divider is left
                // hanging under the description.
                product.features?.let { features ->
                    Divider(
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 16.dp,
                        ),
                        color = product.dividerColor,
                    )
                    // The feature text is rendered as markdown rather than plain text.
                    MarkdownText(
                        modifier = Modifier.padding(
                            bottom = 4.dp,
                        ),
                        text = features,
                        style = ZbTheme.typography.bodySmall,
                        color = ZbTheme.colors.resolve(ZbColor.zuiTextSecondary),
                    )
                }
            }
        }
    }
}

@Composable
private fun Purchased(purchased: ProductPriceCardViewState.Purchased) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The border reuses statusBackgroundColor so it matches the badge, and there is no
        // clickable modifier.
        Box(
            modifier = Modifier
                .border(4.dp, purchased.statusBackgroundColor, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyMain)),
        ) {
            // Only the top-end corner (16dp, matching the card) and the bottom-start corner are
            // rounded, so the badge reads as a tab cut into the card's corner.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        color = purchased.statusBackgroundColor,
                        shape = RoundedCornerShape(topEnd = 16.dp, bottomStart = 16.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            ) {
                // statusText is not a plain String; resolveValue() turns it into display text
                // during composition.
                Text(
                    text = purchased.statusText.resolveValue(),
                    color = purchased.statusTextColor,
                    style = ZbTheme.typography.bodySmall,
                )
            }
            // The two padding calls add up to 16dp on every side plus 8dp more on top (24dp in
            // total), which keeps the title below the badge. The Column is the later child of the
            // Box, so it draws over the badge where they overlap.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // top section
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        modifier = Modifier.weight(0.7f, fill = true),
                        text = purchased.title,
                        color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.titleMedium,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(8.dp),
                )
                Text(
                    text = purchased.description,
                    color = ZbTheme.colors.resolve(ZbColor.zuiTextSecondary),
                    style = ZbTheme.typography.bodyMedium,
                )
                // Unlike Product, which takes dividerColor from its state, the divider color here
                // is a fixed theme border color.
                purchased.features?.let { features ->
                    Divider(
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 16.dp,
                        ),
                        color = ZbTheme.colors.resolve(ZbColor.zuiBorderMain),
                    )
                    MarkdownText(
                        modifier = Modifier.padding(
                            bottom = 4.dp,
                        ),
                        text = features,
                        style = ZbTheme.typography.bodySmall,
                        color = ZbTheme.colors.resolve(ZbColor.zuiTextSecondary),
                    )
                }
            }
        }
    }
}

@Composable
private fun HighlightLabel(
    label: String,
    color: Color,
) {
    // The first padding acts as a 16dp outer margin outside the colored shape, and the last one
    // insets the text inside it; only the top corners are rounded so the tab joins the card below.
    Box(
        modifier = Modifier
            .padding(start = 16.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 4.dp),
    ) {
        Text(
            text = label,
            color = ZbTheme.colors.resolve(ZbColor.zuiInfoContrastText),
            style = ZbTheme.typography.labelSmall,
        )
    }
}
