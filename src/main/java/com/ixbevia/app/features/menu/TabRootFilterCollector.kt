package com.ixbevia.app.features.menu

import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters tab navigation events to only emit when Menu tab is selected.
 */
class TabRootFilterCollector(
    private val downstream: FlowCollector<TabNavigationItem>
) : FlowCollector<TabNavigationItem> {
    override suspend fun emit(value: TabNavigationItem) {
        // Other tabs are dropped, so the downstream collector is suspended only for MenuTab
        // events.
        if (value is TabNavigationItem.Menu) {
            downstream.emit(value)
        }
    }
}
