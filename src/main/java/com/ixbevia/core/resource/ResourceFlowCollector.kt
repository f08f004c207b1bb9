/*
 * Collector that accepts every value and discards it without effect.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.FlowCollector

class ResourceFlowCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
    }
}
