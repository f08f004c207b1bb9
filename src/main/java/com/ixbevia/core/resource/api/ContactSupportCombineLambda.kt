/*
 * Combines an array of untyped Resource states into a single Resource of R, casting the first two
 * success values to T1 and T2 for a two-argument merge. invoke and invokeSuspendForInline emit one
 * value per call with the same priority: Loading(null) if any entry is loading, otherwise Error
 * with the first error's cause and null data, otherwise the merged Success.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

private class ContactSupportCombineLambda<T1, T2, R>(
    private val merge: (T1, T2) -> R,
) {

    operator suspend fun invoke(
        flow: FlowCollector<Resource<R>>,
        arrays: Array<Resource<Any>>
    ) {
        // Only the first Error counts, and only its cause is kept.
        val loading = arrays.filterIsInstance<Resource.Loading<*>>().firstOrNull()
        val error = arrays.filterIsInstance<Resource.Error<*>>().firstOrNull()
        // Data of every resource, only when all of them succeeded
        val success = arrays
            .takeIf { array -> array.all { it is Resource.Success<*> } }
            ?.filterIsInstance<Resource.Success<*>>()
            ?.map { it.data }
            ?.toTypedArray()

        // Entry 0 becomes T1 and entry 1 becomes T2, and any later entries are dropped. An
        // all-success array with fewer than two entries makes array[1] throw
        // IndexOutOfBoundsException. The trailing Loading is reached only when some entry is
        // neither Loading, Error nor Success.
        flow.emit(
            loading?.let { Resource.Loading<R>(null) }
                ?: error?.let { Resource.Error<R>(null, it.cause) }
                ?: success?.let { array ->
                    @Suppress("UNCHECKED_CAST")
                    Resource.Success(
                        merge(
                            array[0] as T1,
                            array[1] as T2
                        )
                    )
                }
                ?: Resource.Loading()
        )
    }

    /**
     * Gives the same emission as invoke for the same arrays.
     */
    suspend fun invokeSuspendForInline(
        flow: FlowCollector<Resource<R>>,
        arrays: Array<Resource<Any>>,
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
                ?: success?.let { array ->
                    @Suppress("UNCHECKED_CAST")
                    Resource.Success(
                        merge(
                            array[0] as T1,
                            array[1] as T2,
                        )
                    )
                }
                ?: Resource.Loading()
        )
    }
}
