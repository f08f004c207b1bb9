/*
 * Wraps a downstream collector and forwards only Success resources, dropping Loading and Error
 * values before they reach it.
 */
package com.ixbevia.core.resource

import com.ixbevia.core.resource.Resource.Success
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class FilterSuccessCollector<T>(
    private val downstream: FlowCollector<Resource<T>>
) : FlowCollector<Resource<T>> {

    override suspend fun emit(value: Resource<T>) {
        if (value is Success<T>) {
            downstream.emit(value)
        }
    }
}
