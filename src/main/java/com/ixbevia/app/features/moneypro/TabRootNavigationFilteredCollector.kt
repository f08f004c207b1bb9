/*
 * Sits between an untyped upstream and a typed collector, checking the type of each value before
 * passing it on.
 */
package com.ixbevia.app.features.moneypro

import com.ixbevia.app.features.tabnavigation.TabNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only tab reselection events downstream.
class TabRootNavigationFilteredCollector(
    private val downstream: FlowCollector<TabNavigationEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Everything else, including null, is dropped without notice.
        if (value is TabNavigationEvent.TabReselected) {
            downstream.emit(value)
        }
    }
}
