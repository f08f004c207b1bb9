package com.ixbevia.core.impl.dev

import com.ixbevia.core.tools.DeveloperTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An in memory store for dev tool flags
 */
class InMemoryDevToolManager {
    private val tools = mutableMapOf<DeveloperTool, Boolean>()

    /**
     * Emits once only if the tool has an entry; otherwise the flow completes without emitting.
     */
    fun observe(devTool: DeveloperTool): Flow<Boolean> = flow {
        tools[devTool]?.let { emit(it) }
    }
}
