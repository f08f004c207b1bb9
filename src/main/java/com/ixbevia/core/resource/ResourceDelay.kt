package com.ixbevia.core.resource

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the first resource back [initialDelayMillis], and a resource that follows a Loading until that Loading has
 * been out for [delayMillis], so a loading state stays up long enough to be seen.
 */
fun <T> Flow<Resource<T>>.resourceWithDelay(initialDelayMillis: Long, delayMillis: Long): Flow<Resource<T>> = flow {
    delay(initialDelayMillis)
    var loadingSince: Long? = null
    collect { resource ->
        val since = loadingSince
        if (resource is Resource.Loading) {
            if (since == null) loadingSince = System.currentTimeMillis()
        } else if (since != null) {
            delay(since + delayMillis - System.currentTimeMillis())
            loadingSince = null
        }
        emit(resource)
    }
}

/** Collects the resources only for what collecting them sets off upstream; the values are dropped. */
suspend fun <T> Flow<Resource<T>>.collectResource() = collect(ResourceFlowCollector())
