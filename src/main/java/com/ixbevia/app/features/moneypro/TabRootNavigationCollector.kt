/*
 * Adapts a no-argument callback into a FlowCollector: every TabNavigationEvent emitted, whatever
 * its kind, triggers onNavigate once.
 */
package com.ixbevia.app.features.moneypro

import com.ixbevia.app.features.tabnavigation.TabNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

private class TabRootNavigationCollector(
    private val onNavigate: () -> Unit
) : FlowCollector<TabNavigationEvent> {
    override suspend fun emit(value: TabNavigationEvent) = onNavigate()
}
