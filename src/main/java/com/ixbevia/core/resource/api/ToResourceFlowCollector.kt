package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that wraps a provided [collector] with the [Resource] API.
 *
 * When a value is collected, it will be emitted as [Resource.Success].
 */
internal class ToResourceFlowCollector<T>(private val collector: FlowCollector<Resource<T>>) : FlowCollector<T> {
    /**
     * This never produces Loading or Error; every upstream value becomes Success.
     */
    override suspend fun emit(value: T) = collector.emit(Resource.Success(value))
}
