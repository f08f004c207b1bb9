/*
 * Folds the latest value from each of four combined resource streams into one resource, then emits
 * it downstream. Any Loading comes first, then the first Error's cause, and only an all-success
 * array is merged.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class CombineResources3Transform<T1, T2, T3, T4, R>(private val merge: (T1, T2, T3, T4) -> R) :
    suspend (FlowCollector<Resource<R>>, Array<Resource<Any?>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Resource<R>>,
        latest: Array<Resource<Any?>>,
    ) {
        val loading = latest.filterIsInstance<Resource.Loading<*>>().firstOrNull()
        val error = latest.filterIsInstance<Resource.Error<*>>().firstOrNull()
        // This is non-null only if every entry is a Success, so one missing value stops the merge.
        val success = latest.takeIf { resources -> resources.all { it is Resource.Success } }
            ?.filterIsInstance<Resource.Success<*>>()
        val state = when {
            loading != null -> Resource.Loading(null)
            error != null -> Resource.Error(null, error.cause)
            success != null -> {
                // Values are cast by position to T1 through T4, so an entry out of order fails the
                // cast at runtime.
                val values = success.map { it.data }.toTypedArray()
                Resource.Success(
                    merge.invoke(
                        values[0] as T1,
                        values[1] as T2,
                        values[2] as T3,
                        values[3] as T4,
                    ),
                )
            }

            else -> Resource.Loading()
        } as Resource<R>
        collector.emit(state)
    }
}
