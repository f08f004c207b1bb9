package com.ixbevia.app.features.menu

import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters tab navigation events to only emit when Menu tab is selected.
 */
class TabRootFilterFlow(
    private val upstream: Flow<TabNavigationItem>
) : Flow<TabNavigationItem> {
    override suspend fun collect(collector: FlowCollector<TabNavigationItem>) {
        // Each collect starts a fresh upstream collection, wrapping the given collector in a new
        // filter.
        upstream.collect(TabRootFilterCollector(collector))
    }
}
