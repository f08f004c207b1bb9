/*
 * Renders the scorecard category list. ScorecardCategoryList walks viewState.categories() in order
 * and draws a full-width divider followed by a ScorecardCategoryItem for each entry, using that
 * entry's icon, chip style and resolved texts. Each item puts the description and the category
 * chip side by side in one row, then the subtitle beneath them after a 16dp gap.
 */
package Y8

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import app.design.theme.ZbTheme
import app.ui.chip.Chip
import app.ui.chip.ChipStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import ui.text.holder.resolveValue

// The modifier is applied to the chip and the subtitle only, not to the whole item.
@Composable
private fun ScorecardCategoryItem(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    style: ChipStyle,
    title: String,
    subtitle: String,
    description: String,
) {
    Column {
        // The description takes weight 1f, so it fills whatever width the chip leaves and the chip
        // keeps its natural size at the trailing end, with a 4dp spacer between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = description,
                color = ZbTheme.colors.resolve(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            Spacer(
                modifier = Modifier.size(4.dp),
            )
            Chip(
                text = title,
                icon = icon,
                style = style,
                modifier = modifier,
            )
        }
        // This fixed 16dp gap separates the description and chip row from the secondary-coloured
        // subtitle.
        Spacer(
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = subtitle,
            color = ZbTheme.colors.resolve(ZbColor.zuiTextSecondary),
            style = ZbTheme.typography.bodyMedium,
            modifier = modifier,
        )
    }
}

@Composable
fun ScorecardCategoryList(
    modifier: Modifier = Modifier,
    viewState: ScorecardOverviewState,
) {
    Column(
        modifier = modifier,
    ) {
        // A divider comes before every item, including the first, so nothing follows the last
        // item, and an empty category list draws an empty column.
        for (categoryState in viewState.categories()) {
            // The 12dp vertical padding leaves 12dp of space above and below the line, which gives
            // 24dp between consecutive items besides the line itself.
            Divider(
                color = ZbTheme.colors.resolve(ZbColor.zuiBorderMain),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
            )
            // Each StringHolder is resolved to a plain String here, so the item composable
            // receives only text and a ChipStyle.
            ScorecardCategoryItem(
                icon = categoryState.icon,
                style = categoryState.colors,
                title = categoryState.title.resolveValue(),
                subtitle = categoryState.subtitle.resolveValue(),
                description = categoryState.description.resolveValue(),
                modifier = Modifier
                    .blur(
                        categoryState.topPadding,
                        BlurredEdgeTreatment.Unbounded,
                    ),
            )
        }
    }
}
