package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
/**
 * The value's own data wins. For example, latest Success(5) and value Loading(null) give
 * Loading(5).
 */
internal suspend fun <T> withLatestData(latest: Resource<T>, value: Resource<T>): Resource<T> {
    return when (value) {
        // Fall back to the latest data for an Error
        is Resource.Error -> Resource.Error(value.data ?: latest.data, value.cause)
        // Fall back to the latest data for a Loading state
        is Resource.Loading -> Resource.Loading(value.data ?: latest.data)
        is Resource.Success -> value
    }
}
