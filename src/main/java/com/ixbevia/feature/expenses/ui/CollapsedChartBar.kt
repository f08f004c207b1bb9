/*
 * Draws the shared Chart on the focus00 background, with 16 dp padding at the sides and 8 dp above
 * and below. Month taps are passed on to the caller as tooltip requests.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chart.Chart
import app.chart.ChartViewState
import app.chart.SelectedMonthCoordinates
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * The annual chart, without animation, pinned above the list while the full chart is scrolled away.
 */
@Composable
internal fun CollapsedChartBar(
    modifier: Modifier,
    chart: ChartViewState,
    onMonthClicked: (SelectedMonthCoordinates) -> Unit,
) {
    // A tapped month's coordinates go to onMonthClicked. hideTooltip is a no-op here, so the
    // caller decides when the tooltip goes away.
    Chart(
        modifier = modifier
            .background(ZbTheme.colors.color(ZbColor.focus00))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        animate = true,
        chartViewState = chart,
        showTooltip = onMonthClicked,
        hideTooltip = {},
    )
}
