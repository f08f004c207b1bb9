package com.ixbevia.core.network.utils

import kotlinx.coroutines.flow.Flow

/**
 * Source of network connectivity state.
 */
interface NetworkMonitor {
    /**
     * Emits connectivity status changes.
     */
    fun observeConnectivity(): Flow<Boolean>

    /**
     * Requests the current connectivity state.
     */
    fun refresh()
}
