/*
 * Draws tabs as a row of pills that share its width. The caller owns the selection: a tap only
 * runs that tab's onClick, and the fill moves only when the caller passes a new selectedIndex. The
 * pill at that index is filled with the theme's focus00 colour, and the others stay transparent.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor
import tabs.TabItem

/**
 * Tabs as a row of equal pills [tabHeight] tall with [cornerRadius] corners, [spacing] apart; the
 * selected one is filled.
 */
@Composable
fun ZbTabs(
    modifier: Modifier = Modifier,
    tabHeight: Dp,
    cornerRadius: Dp,
    spacing: Dp,
    tabs: List<TabItem>,
    selectedIndex: Int,
    textStyle: TextStyle,
    textColor: Color,
) {
    // spacedBy puts the spacing only between pills, not at the edges. With weight(1f), the width
    // left over is split equally: for example, three tabs in 300dp with 8dp spacing are each (300
    // − 16) / 3 ≈ 94.7dp wide.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // An index outside the list, such as -1, leaves every pill unfilled.
        tabs.forEachIndexed { index, tab ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(tabHeight)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(if (index == selectedIndex) ZbTheme.colors.color(ZbColor.focus00) else Color.Transparent)
                    .clickable { tab.onClick() },
                contentAlignment = Alignment.Center,
            ) {
                // Every pill gets the same text colour, so only the background marks the selected
                // one.
                Text(text = tab.title, style = textStyle, color = textColor)
            }
        }
    }
}
