package com.ixbevia.core.impl.dev

import devtools.DevTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An in memory store for dev tool flags
 */
class InMemoryDevToolManager {
    private val tools = mutableMapOf<DevTool, Boolean>()

    /**
     * Emits once only if the tool has an entry; otherwise the flow completes without emitting.
     */
    fun observe(devTool: DevTool): Flow<Boolean> = flow {
        tools[devTool]?.let { emit(it) }
    }
}
