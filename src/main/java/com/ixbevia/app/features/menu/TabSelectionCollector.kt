package com.ixbevia.app.features.menu

import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Invokes [onTabSelected] for every tab navigation event it receives.
 *
 * @param onTabSelected Callback invoked on each received event.
 */
internal class TabSelectionCollector(
    private val onTabSelected: () -> Unit
) : FlowCollector<TabNavigationItem> {
    /**
     * The tab value is ignored, and repeats of the same tab each trigger the callback again.
     */
    override suspend fun emit(value: TabNavigationItem) {
        onTabSelected()
    }
}
