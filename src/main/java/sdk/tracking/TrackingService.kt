/*
 * Carries shared events between the SDK's components on one hot flow; events, events() and send
 * all lead to sharedEvents and emitSharedEvent.
 */
package sdk.tracking

import co.ralsanix.un_components.core.models.SharedEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The bus on which the SDK's components share events with each other. */
interface TrackingService {
    val sharedEvents: SharedFlow<SharedEvent>
    val events: SharedFlow<SharedEvent> get() = sharedEvents

    fun events(): SharedFlow<SharedEvent> = sharedEvents

    suspend fun emitSharedEvent(event: SharedEvent)

    suspend fun send(event: SharedEvent) = emitSharedEvent(event)
}

class DefaultTrackingService : TrackingService {
    /**
     * With no replay and no buffer, emit waits for active collectors, and an event sent while
     * nobody collects is dropped.
     */
    private val _sharedEvents = MutableSharedFlow<SharedEvent>()
    override val sharedEvents: SharedFlow<SharedEvent> = _sharedEvents.asSharedFlow()

    override suspend fun emitSharedEvent(event: SharedEvent) {
        _sharedEvents.emit(event)
    }
}
