/*
 * Turns one upstream Resource into a flow of Resource<V> and emits all of it into this collector;
 * only Success data, and Error data when allowed, reach transform.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun <U, V> FlowCollector<Resource<V>>.flatMapLatestStep(
    value: Resource<U>,
    transformErrorsWithData: Boolean,
    transform: suspend (value: U) -> Flow<Resource<V>>,
) {
    // Loading drops any data it carries, since a U value cannot stand in for V.
    val flow = when (value) {
        is Resource.Loading -> flowOf(Resource.Loading<V>())
        is Resource.Error -> {
            // Transform the data if present otherwise pass through the Error
            val data = value.data
            // With the flag off, Error(data = 3, cause = e) emits an Error with cause e and no
            // data.
            if (transformErrorsWithData && data != null) {
                transform(data)
            } else {
                flowOf(Resource.Error<V>(cause = value.cause))
            }
        }

        is Resource.Success -> transform(value.data)
    }

    emitAll(flow)
}
