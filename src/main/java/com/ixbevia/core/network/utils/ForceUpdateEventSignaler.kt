package com.ixbevia.core.network.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The [NetworkMonitor] the GraphQL error handling signals through when the server rejects the app's version:
 * [refresh] emits true to every collector (the root view model then asks for an upgrade).
 */
class ForceUpdateEventSignaler : NetworkMonitor {
    private val events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override fun observeConnectivity(): Flow<Boolean> = events

    override fun refresh() {
        events.tryEmit(true)
    }
}
