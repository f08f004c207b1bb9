package co.ralsanix.un_components.core.ui.components.card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Internal helper to observe shared events using a CoroutineScope.
 */
internal suspend fun CoroutineScope.observeSharedEvents(component: UNCardComponent) {
    // Suspends the caller until the flow completes, handling each event in arrival order.
    component.eventsFor()
        .events()
        .sharedEvents()
        .collect { event ->
            component.handleEvent(event)
        }
}
