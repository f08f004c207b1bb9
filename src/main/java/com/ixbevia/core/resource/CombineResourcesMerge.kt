/*
 * Reduces an array of four latest resources into one Resource and emits it to the collector. Any
 * Loading in the array makes the result Loading. Otherwise any Error makes it an Error. Only an
 * all-Success array reaches the merge lambda, which gets each value cast to its reified type.
 */
package com.ixbevia.core.resource

import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal suspend inline fun <reified T1, reified T2, reified T3, reified T4, R> FlowCollector<Resource<R>>.emitCombinedResource(
    resources: Array<Resource<Any?>?>,
    crossinline merge: (T1?, T2?, T3?, T4?) -> R
) {
    val loadingResource = resources.filterIsInstance<Loading<Any?>>().firstOrNull()
    // firstOrNull takes the earliest slot, so if slots 1 and 3 both hold Errors, the cause from
    // slot 1 is the one reported.
    val errorResource = resources.filterIsInstance<Error<Any?>>().firstOrNull()
    // Only merged when every resource is a Success
    val successResources =
        resources.takeIf { array ->
            array.all { it is Success }
        }?.filterIsInstance<Success<Any?>>()

    // Loading takes precedence over Error, Error over Success
    val combinedResource: Resource<R> = when {
        // The combined Loading carries null data, even when the source Loading had data.
        loadingResource != null -> Loading(data = null)

        errorResource != null -> Error(data = null, cause = errorResource.cause)

        // Reads indexes 0 to 3, so the array must hold at least four entries. A null slot fails
        // the all-Success check and falls through to the else branch as Loading.
        successResources != null -> Success(
            merge(
                successResources[0].data as T1,
                successResources[1].data as T2,
                successResources[2].data as T3,
                successResources[3].data as T4
            )
        )

        else -> Loading()
    }

    emit(combinedResource)
}
