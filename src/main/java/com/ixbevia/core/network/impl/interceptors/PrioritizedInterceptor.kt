/*
 * Wraps an OkHttp interceptor, delegating every call to it, and tags it with an integer priority.
 */
package com.ixbevia.core.network.impl.interceptors

import okhttp3.Interceptor

class PrioritizedInterceptor(
    val priority: Int,
    private val interceptor: Interceptor
) : Interceptor by interceptor
