/*
 * Passes on the first element of each emitted pair; any non-Pair value throws ClassCastException.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.FlowCollector

internal class PairFirstCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value = (value as Pair<*, *>).first)
    }
}
