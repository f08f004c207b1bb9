/*
 * Models a value's load state as success, error or loading; only Success requires its data to be
 * present.
 */
package com.ixbevia.core.resource

sealed class Resource<T> {

    abstract val data: T?

    data class Success<T>(
        override val data: T
    ) : Resource<T>()

    data class Error<T>(
        override val data: T? = null,
        val cause: Throwable,
    ) : Resource<T>()

    data class Loading<T>(
        override val data: T? = null
    ) : Resource<T>()
}
