/*
 * Unwraps timestamped pairs by forwarding only the Resource to the wrapped collector and dropping
 * the Long.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class WindowedLoadDebounceFirstCollector<T>(
    private val collector: FlowCollector<Resource<T>>,
) : FlowCollector<Pair<Resource<T>, Long>> {
    override suspend fun emit(value: Pair<Resource<T>, Long>) = collector.emit(value.first)
}
