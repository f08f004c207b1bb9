/*
 * Wraps a resource flow so that each collection sees Error and Loading items carrying the last
 * known data.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceDataFlow(
    private val upstream: Flow<Resource<Any?>>,
) : Flow<Resource<Any?>> by upstream {

    /**
     * State restarts per collect call.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        ResourceSourceFlow(upstream = upstream)
            .withLatestData()
            .collect(
                collector = collector,
            )
    }
}
