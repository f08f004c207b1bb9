/*
 * Forwards only Success resources to the downstream collector, and silently drops Loading, Error
 * and every other value.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class FilterSuccessCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Resource.Success<*> -> downstream.emit(value)
            else -> Unit
        }
    }
}
