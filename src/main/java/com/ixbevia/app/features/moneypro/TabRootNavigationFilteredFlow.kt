/*
 * A Flow of TabNavigationEvent over an untyped upstream: each collect subscribes to upstream anew
 * through a TabRootNavigationFilteredCollector wrapping the caller's collector.
 */
package com.ixbevia.app.features.moneypro

import com.ixbevia.app.features.tabnavigation.TabNavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabRootNavigationFilteredFlow(
    private val upstream: Flow<Any?>
) : Flow<TabNavigationEvent> {
    override suspend fun collect(collector: FlowCollector<TabNavigationEvent>) {
        upstream.collect(TabRootNavigationFilteredCollector(collector))
    }
}
