package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps the data of every resource (Loading and Error data too) with [transform]; a transform that
 * throws ends the flow with an Error.
 */
fun <T, R> Flow<Resource<T>>.mapResourceFlow(transform: suspend (T) -> R): Flow<Resource<R>> =
    map<Resource<T>, Resource<R>> { resource ->
        when (resource) {
            is Resource.Success -> Resource.Success(transform(resource.data))
            is Resource.Loading -> Resource.Loading(resource.data?.let { transform(it) })
            is Resource.Error -> Resource.Error(resource.data?.let { transform(it) }, resource.cause)
        }
    }.catchErrorsAsResource()
