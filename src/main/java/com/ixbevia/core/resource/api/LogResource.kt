/*
 * Logs one Resource state under the given tag and resource id. Loading and Success go to the debug
 * log, while Error goes through the Sentry logcat adapter with its cause.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun <T : Any> logResource(tag: String, resourceId: String, cur: Resource<T>) {
    when (cur) {
        is Resource.Error -> SentryLogcatAdapter.e(tag, "~!~ Error [$resourceId] data = ${cur.data}", cur.cause)
        is Resource.Loading -> Log.d(tag, "--> Loading [$resourceId] data = ${cur.data}")
        is Resource.Success -> Log.d(tag, "<-- Success [$resourceId] data = ${cur.data}")
    }
}
