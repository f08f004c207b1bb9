/*
 * Draws the scorecard summary row from a ScorecardOverviewViewState. On the left is a gauge with
 * either a tinted icon or a placeholder text centred on it; on the right is a column of three
 * texts. Every value is read from the view state. The composable holds no state of its own and
 * sends no events.
 */
package com.ixbevia.feature.compliance.ui.scorecard.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.composable.common.circulargauge.CircularGauge
import com.ixbevia.core.ui.design.colors.ZbColor
import ui.text.holder.resolveValue

/**
 * The scorecard's overview: the gauge with the tier's icon (the placeholder while pending), the
 * tier's text, its explanation and when it was last scored.
 */
@Composable
fun ScorecardOverviewHeaderForState(
    modifier: Modifier = Modifier,
    viewState: ScorecardOverviewViewState,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The centred Box stacks the icon or the placeholder over the middle of the gauge.
        Box(contentAlignment = Alignment.Center) {
            CircularGauge(style = viewState.gaugeStyle, targetValue = viewState.gaugeValue)
            // score is used as a painter resource id. When it is null, the placeholder text is
            // shown instead of an icon.
            val icon = viewState.score
            if (icon != null) {
                // The icon is fixed at 24 dp and tinted with the state's statusColor. It has no
                // content description, so accessibility services skip it.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = ZbTheme.colors.color(viewState.statusColor),
                )
            } else {
                Text(text = viewState.placeholder.resolveValue(), style = ZbTheme.typography.labelSmall)
            }
        }
        Spacer(Modifier.width(16.dp))
        Column {
            // The tier text is in primary colour; the two lines below it are in secondary colour
            // with smaller type.
            Text(
                text = viewState.displayText.resolveValue(),
                style = ZbTheme.typography.titleMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
            )
            Text(
                text = viewState.secondaryText.resolveValue(),
                style = ZbTheme.typography.bodySmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextSecondary),
            )
            // lastUpdated is called on every recomposition of this row to produce the text.
            Text(
                text = viewState.lastUpdated(),
                style = ZbTheme.typography.bodyExtraSmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextSecondary),
            )
        }
    }
}
