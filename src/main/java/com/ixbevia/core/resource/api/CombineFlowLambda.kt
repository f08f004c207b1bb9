/*
 * Folds an array of Resource states into one Resource and emits it to a FlowCollector. Merge runs
 * only when every entry succeeded. invoke and invokeSuspendForInline follow the same steps: find
 * the first Loading and the first Error, collect the Success data in array order, then emit
 * Loading, else Error, else the merged Success, else Loading.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

private class CombineFlowLambda<T, R>(
    private val merge: (Array<T>) -> R
) {

    operator suspend fun invoke(
        flow: FlowCollector<Resource<R>>,
        arrays: Array<Resource<T>>,
    ) {
        // Any Loading entry wins, so the result is Loading(null) even when other entries hold
        // errors.
        val loading = arrays.filterIsInstance<Resource.Loading<*>>().firstOrNull()
        val error = arrays.filterIsInstance<Resource.Error<*>>().firstOrNull()
        // Data of every resource, only when all of them succeeded
        val success = arrays
            .takeIf { array -> array.all { it is Resource.Success<*> } }
            ?.filterIsInstance<Resource.Success<*>>()
            ?.map { it.data }
            ?.toTypedArray()

        // [Success(1), Error(e)] emits Error(null, e.cause). [Success(1), Success(2)] emits
        // Success(merge([1, 2])). An empty array passes all() and calls merge with an empty array.
        flow.emit(
            loading?.let { Resource.Loading<R>(null) }
                ?: error?.let { Resource.Error<R>(null, it.cause) }
                ?: success?.let {
                    @Suppress("UNCHECKED_CAST")
                    Resource.Success(merge(it as Array<T>))
                }
                ?: Resource.Loading()
        )
    }

    /**
     * Gives the same emission as invoke for the same arrays.
     */
    suspend fun invokeSuspendForInline(
        flow: FlowCollector<Resource<R>>,
        arrays: Array<Resource<T>>,
    ) {
        val loading = arrays.filterIsInstance<Resource.Loading<*>>().firstOrNull()
        val error = arrays.filterIsInstance<Resource.Error<*>>().firstOrNull()
        val success = arrays
            .takeIf { array -> array.all { it is Resource.Success<*> } }
            ?.filterIsInstance<Resource.Success<*>>()
            ?.map { it.data }
            ?.toTypedArray()

        flow.emit(
            loading?.let { Resource.Loading<R>(null) }
                ?: error?.let { Resource.Error<R>(null, it.cause) }
                ?: success?.let {
                    @Suppress("UNCHECKED_CAST")
                    Resource.Success(merge(it as Array<T>))
                }
                ?: Resource.Loading()
        )
    }
}
