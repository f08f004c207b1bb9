/*
 * Writes one log line per resource state and one on completion. Arrows mark Loading and Success,
 * while Errors go through the Sentry logcat adapter together with their cause.
 */
package com.ixbevia.core.resource

import android.util.Log
import com.ixbevia.core.resource.Resource.Error
import com.ixbevia.core.resource.Resource.Loading
import com.ixbevia.core.resource.Resource.Success
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException

@PublishedApi
internal fun <T> logResource(tag: String, resourceId: String, resource: Resource<T>) {
    when (resource) {
        is Error -> SentryLogcatAdapter.e(tag, "~!~ Error [$resourceId] data = ${resource.data}", resource.cause)

        is Loading<T> -> Log.d(tag, "--> Loading [$resourceId] data = ${resource.data}")
        is Success<T> -> Log.d(tag, "<-- Success [$resourceId] data = ${resource.data}")
    }
}

@PublishedApi
internal fun logCompletion(tag: String, resourceId: String, error: Throwable?) {
    // A CancellationException is printed as error = null, so a cancelled flow logs like one that
    // completed normally.
    Log.d(tag, "=== Completed [$resourceId] error = ${if (error is CancellationException) null else error}")
}
