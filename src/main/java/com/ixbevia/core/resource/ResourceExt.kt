package com.ixbevia.core.resource

import com.ixbevia.core.errors.zb.app.MissingExpectedResourceError
import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import com.ixbevia.core.resource.utils.catchIgnoreCancellation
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

fun <T> Flow<Resource<T>>.catchErrorsAsResource(data: T? = null): Flow<Resource<T>> =
    catchIgnoreCancellation { emit(Error(data, it)) }

/**
 * Filter [Resource.Success] items out.
 *
 * Might return an empty flow if we never get any successful items.
 *
 * @return a stream of successful items.
 */
fun <T> Flow<Resource<T>>.filterSuccess(): Flow<Resource<T>> =
    filter { it is Success }

/**
 * Filter [Resource.Error] items out, but stream first one as long as we didn't got any [Resource.Success] yet.
 *
 * @return originating flow with errors filtered out as long as we we didn't got any success state.
 */
fun <T> Flow<Resource<T>>.onlySuccessAfterError(): Flow<Resource<T>> {
    return runningReduce { accumulator, value ->
        when {
            // Once an Error is emitted, later Loading and Error values repeat that first Error
            // until a Success arrives; distinctUntilChanged then drops the repeats.
            accumulator is Error && value !is Success -> accumulator
            else -> value
        }
    }.distinctUntilChanged()
}

fun <T> resourceFlow(
    initialData: T? = null,
    resource: suspend () -> T,
): Flow<Resource<T>> = flow {
    emit(Loading(initialData))
    emit(Success(resource()))
}.catchErrorsAsResource(initialData)

fun <T> Flow<T>.toResourceFlow(initialData: T? = null): Flow<Resource<T>> = map<T, Resource<T>> { Success(it) }
    .onStart { emit(Loading(initialData)) } // start with Loading event
    .catchErrorsAsResource(initialData)

/**
 * Collect the flow into [Result] object ignoring all the [Resource.Loading] values.
 *
 * @param transformErrorsWithData if an error currently has data, convert this error into success.
 * @return Return first data or error from the flow that is not a loading state.
 *
 * @throws IllegalStateException when [Loading] state is fed into the result.
 */
suspend fun <T> Flow<Resource<T>>.toResult(
    transformErrorsWithData: Boolean = false,
): Result<T> {
    // Thrown exceptions become an Error and then a failure. An empty or Loading-only flow yields
    // MissingExpectedResourceError.
    val resource = catchErrorsAsResource().firstOrNull { it !is Resource.Loading }
        ?: return Result.failure(MissingExpectedResourceError())

    return when (resource) {
        is Loading -> error("Received Loading state in toResult")
        is Success -> Result.success(resource.data)
        is Error -> {
            if (transformErrorsWithData && resource.data != null) {
                Result.success(resource.data)
            } else {
                Result.failure(resource.cause)
            }
        }
    }
}

fun <T : Any> Flow<Resource<T>>.windowedLoadDebounce(
    loadingWindow: Long = 200L,
    minLoadTime: Long = 1000L,
): Flow<Resource<T>> {
    // Loading is held for loadingWindow ms and dropped if another item follows sooner, so quick
    // loads never show it. Each item is stamped with the time it passes the debounce.
    return debounce { if (it is Loading) loadingWindow else 0L }.map { it to System.currentTimeMillis() }
        .runningReduce { (r1, t1), next ->
            // keep a loading state visible for at least minLoadTime
            if (r1 is Loading) {
                val diff = System.currentTimeMillis() - t1
                // Holds the next item until the shown Loading has lasted minLoadTime. For example,
                // a result 300 ms after Loading is delayed 700 ms more; after 1500 ms it is not
                // delayed.
                delay((minLoadTime - diff).coerceAtLeast(0))
            }
            next
        }
        .map { it.first }
}
