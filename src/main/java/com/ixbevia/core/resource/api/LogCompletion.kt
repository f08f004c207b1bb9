/*
 * Writes a debug line when a resource flow completes, giving the failure cause but logging null
 * for cancellation, so a normal cancel isn't shown as an error.
 */
package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T : Any> FlowCollector<Resource<T>>.logCompletion(tag: String, resourceId: String, cause: Throwable?) {
    val throwable = when (cause) {
        is CancellationException -> null
        else -> cause
    }
    Log.d(tag, "=== Completed [$resourceId] error = $throwable")
}
