package co.ralsanix.un_components.core.ui.components.activity

import kotlinx.coroutines.flow.collectLatest

// Collects the shared events stream and passes each event to the component
private suspend fun UNActivityComponent.setupObservers() {
    // collectLatest cancels a still-running handleSharedEvent when a newer event arrives, and
    // suspends until the flow ends or the caller is cancelled.
    sharedEventsProvider.eventBus.events.collectLatest { event ->
        handleSharedEvent(event)
    }
}
