/*
 * Turns dashboard navigation events into compliance widget actions: passed to a flow's collect, it
 * receives each event through emit and hands it to handleState.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

import com.ixbevia.app.features.dashboard.NavigationEvent
import com.ixbevia.app.features.dashboard.RestartWidgets
import kotlinx.coroutines.flow.FlowCollector

internal class ComplianceStateCollector(
    private val viewModel: ComplianceWidgetViewModel,
) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        handleState(navigationEvent = value)
    }

    @Suppress("RedundantSuspendModifier")
    private suspend fun handleState(navigationEvent: NavigationEvent) {
        // Only RestartWidgets triggers a RestartAction; every other event is dropped.
        when (navigationEvent) {
            RestartWidgets -> {
                viewModel.onEvent(RestartAction)
            }
            else -> Unit
        }
    }
}
