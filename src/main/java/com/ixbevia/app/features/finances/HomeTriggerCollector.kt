/*
 * Forwards every emitted tab item to the home callback regardless of which item it is, so callers
 * must filter beforehand.
 */
package com.ixbevia.app.features.finances

import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTriggerCollector(
    private val onHomeTriggered: () -> Unit,
) : FlowCollector<TabNavigationItem> {
    override suspend fun emit(value: TabNavigationItem) {
        onHomeTriggered.invoke()
    }
}
