package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.errors.zb.app.MissingExpectedResourceError
import com.ixbevia.core.resource.api.utils.catchIgnoreCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce

fun <T> Flow<Resource<T>>.catchErrorsAsResource(
    data: T? = null,
): Flow<Resource<T>> =
    catchIgnoreCancellation { e ->
        emit(Resource.Error(data, e))
    }

fun <T> Flow<Resource<T>>.filterSuccess(): Flow<Resource<T>> =
    filter { it is Resource.Success }

/**
 * Given a resource flow, return values that are Success type until an error occurs. Then swallow all further non-success values.
 */
fun <T> Flow<Resource<T>>.onlySuccessAfterError(): Flow<Resource<T>> =
    runningReduce { prev, curr ->
        if (prev is Resource.Error && curr !is Resource.Success) prev else curr
    }.distinctUntilChanged()

/**
 * Convenience function for creating a resource flow. When collected, this flow will emit a [Resource.Loading] followed by emitting
 * [Resource.Success].
 */
fun <T> resourceFlow(
    initialData: T? = null,
    resource: suspend () -> T,
): Flow<Resource<T>> = flow {
    emit(Resource.Loading<T>(initialData))
    // If resource throws, the catch emits Error with initialData after the Loading.
    emit(Resource.Success(resource.invoke()))
}.catchErrorsAsResource(initialData)

/**
 * This method can be used to turn any flow of type [T] into a [Flow] of [Resource<T>].
 */
fun <T> Flow<T>.toResourceFlow(initialData: T? = null): Flow<Resource<T>> =
    map<T, Resource<T>> { Resource.Success(it) }
        .onStart { emit(Resource.Loading<T>(initialData)) }
        .catchErrorsAsResource(initialData)

/**
 * Given a flow of resource maps to a kotlin result.
 */
suspend fun <T> Flow<Resource<T>>.toResult(transformErrorsWithData: Boolean = false): Result<T> {
    // firstOrNull stops collecting at the first non-Loading value, so the Loading branch is
    // unreachable. Thrown exceptions arrive as Error.
    return when (val resource = catchErrorsAsResource().firstOrNull { it !is Resource.Loading }) {
        is Resource.Loading -> error("Received Loading state in toResult")
        is Resource.Success -> Result.success(resource.data)
        is Resource.Error -> {
            // An Error carrying data counts as success only when the caller opts in.
            if (transformErrorsWithData && resource.data != null) {
                Result.success(resource.data)
            } else {
                Result.failure(resource.cause)
            }
        }

        // The flow completed empty or with only Loading values.
        null -> Result.failure(MissingExpectedResourceError())
    }
}

/**
 * @param loadingWindow the amount of time to wait before showing the loading state in milliseconds.
 * @param minLoadTime the minimum amount of time to show the loading state in milliseconds.
 *
 * Prolonged use of a loading state display can be jarring to a user. This method addresses this by adding two properties to loading
 * states. First, it introduces a short delay before showing the loading state. This helps some content load quickly without ever
 * showing the loading state (which have the affect of a flash). Second, if the content takes longer to load, it will show the loading
 * state for a minimum amount of time.
 */
fun <T> Flow<Resource<T>>.windowedLoadDebounce(
    loadingWindow: Long = 200,
    minLoadTime: Long = 1000,
): Flow<Resource<T>> {
    // Non-loading values pass at once. A Loading is held for loadingWindow and dropped if a newer
    // value arrives first, so a Success at 150 ms with the default 200 never shows Loading.
    return debounce { if (it !is Resource.Loading) 0 else loadingWindow }
        .map { it to System.currentTimeMillis() }
        .runningReduce { prev, next ->
            if (prev.first is Resource.Loading) {
                // When ending a loading state make sure we show the loading state for at least `minLoadTime`
                delay((minLoadTime - (System.currentTimeMillis() - prev.second)).coerceAtLeast(0))
            }
            // Leaving Loading waits out the rest of minLoadTime before emitting next. Loading
            // shown at 300 ms and Success at 500 ms delays 800 ms.
            next
        }.map { it.first }
}
