/*
 * Forwards upstream items to the collector unchanged; the data, state and value flows wrap it
 * before applying withLatestData.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceSourceFlow(
    private val upstream: Flow<Resource<Any?>>,
) : Flow<Resource<Any?>> by upstream {

    override suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        upstream.collect(
            collector = collector,
        )
    }
}
