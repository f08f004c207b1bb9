/*
 * Passes the upstream resource flow through unchanged, so Error and Loading keep only their own
 * data.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResourceEventFlow(
    private val upstream: Flow<Resource<Any?>>,
) : Flow<Resource<Any?>> by upstream {

    override suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        upstream.collect(collector)
    }
}
