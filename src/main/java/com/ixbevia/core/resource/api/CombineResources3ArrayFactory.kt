package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

class CombineResources3ArrayFactory(
    /**
     * Flows being combined; only their count is used.
     */
    private val flows: Array<Flow<*>>,
) : () -> Array<Resource<Any?>?> {
    /**
     * One null slot per flow; three flows give [null, null, null].
     */
    override fun invoke(): Array<Resource<Any?>?> = Array(flows.size) { null }
}
