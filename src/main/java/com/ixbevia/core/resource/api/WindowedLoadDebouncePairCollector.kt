/*
 * Pairs each Resource with the wall-clock time in milliseconds at emit and passes the pair on.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class WindowedLoadDebouncePairCollector<T>(
    private val collector: FlowCollector<Pair<Resource<T>, Long>>,
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) = collector.emit(value to System.currentTimeMillis())
}
