package tabs

import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

/** One tab: its label and what selecting it does. */
data class TabItem(val title: String, val onClick: () -> Unit)

/**
 * A row of tabs with an indicator [indicatorHeight] tall under the selected one. Selecting a tab
 * runs its onClick and reports its index through [onTabSelected].
 */
@Composable
fun AppTabRow(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    indicatorHeight: Dp,
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = ZbTheme.colors.color(ZbColor.focus00),
        contentColor = ZbTheme.colors.color(ZbColor.focus90),
        indicator = { positions ->
            TabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(positions[selectedTabIndex]).height(indicatorHeight),
                color = ZbTheme.colors.color(ZbColor.peaceActive),
            )
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    tab.onClick()
                    onTabSelected(index)
                },
                text = { Text(tab.title, style = ZbTheme.typography.labelLarge) },
            )
        }
    }
}
