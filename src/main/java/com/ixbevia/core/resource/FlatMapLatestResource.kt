/*
 * Turns one Resource into a flow of Resources and emits all of it downstream. Success always goes
 * through transform. Error goes through transform only when the flag is set and its data is
 * non-null. Otherwise it becomes an Error that keeps just the cause. Loading becomes a Loading
 * with no data.
 */
package com.ixbevia.core.resource

import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@PublishedApi
internal suspend inline fun <T, R> FlowCollector<Resource<R>>.emitFlatMapLatestResource(
    resource: Resource<T>,
    transformErrorsWithData: Boolean,
    crossinline transform: suspend (value: T?) -> Flow<Resource<R>>
) {
    emitAll(
        when (resource) {
            is Error<T> -> if (transformErrorsWithData && resource.data != null) {
                transform(resource.data)
            } else {
                flowOf(Error(cause = resource.cause))
            }

            is Loading<T> -> flowOf(Loading())
            is Success<T> -> transform(resource.data)
        }
    )
}
