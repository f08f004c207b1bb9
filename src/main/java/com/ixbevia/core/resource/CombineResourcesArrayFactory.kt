/*
 * Creates a new array of nulls with one slot per flow, for holding each flow's latest resource.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow

@PublishedApi
internal class CombineResourcesArrayFactory(
    private val flows: Array<Flow<*>>
) : () -> Array<Resource<Any?>?> {

    override fun invoke(): Array<Resource<Any?>?> {
        return arrayOfNulls(flows.size)
    }
}
