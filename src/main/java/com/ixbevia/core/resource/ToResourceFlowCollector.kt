/*
 * Wraps every emitted value, null included, in Resource.Success before forwarding it downstream.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.FlowCollector

internal class ToResourceFlowCollector<T>(
    private val collector: FlowCollector<Resource<T?>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value = Resource.Success(data = value))
    }
}
