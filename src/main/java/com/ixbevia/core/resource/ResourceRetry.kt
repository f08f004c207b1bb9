package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.transform

private class ResourceErrorSignal(val resource: Resource<*>) : Exception(resource.toString())

/**
 * Collects this flow again, up to [retries] times, after it emits a [Resource.Error]; the error is
 * emitted only when the last attempt fails too.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<Resource<T>>.withRetry(retries: Long = 3): Flow<Resource<T>> =
    transform { resource ->
        if (resource is Resource.Error) throw ResourceErrorSignal(resource) else emit(resource)
    }
        .retry(retries) { it is ResourceErrorSignal }
        .catch { error ->
            if (error is ResourceErrorSignal) emit(error.resource as Resource<T>) else throw error
        }
