/*
 * On each call, supplies a new array of nulls whose size matches the number of held flows.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

private class ContactSupportFlowsArrayFactory(
    private val flows: Array<Flow<Any>>,
) : () -> Array<Resource<Any>?> {
    override fun invoke(): Array<Resource<Any>?> = arrayOfNulls<Resource<Any>?>(this.flows.size)
}
