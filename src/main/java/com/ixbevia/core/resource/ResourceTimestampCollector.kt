/*
 * Pairs each emitted resource with the wall-clock time in milliseconds at emission and forwards
 * the pair.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.FlowCollector

internal class ResourceTimestampCollector(
    private val collector: FlowCollector<Pair<Resource<Any?>, Long>>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value = value as Resource<Any?> to System.currentTimeMillis())
    }
}
