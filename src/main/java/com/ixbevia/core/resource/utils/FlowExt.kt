/*
 * Wraps Flow.catch so that cancellation ends the flow quietly, while any other upstream error
 * reaches the caller's action.
 */
package com.ixbevia.core.resource.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.catchIgnoreCancellation(
  action: suspend FlowCollector<T>.(Throwable) -> Unit,
): Flow<T> = catch { e ->
  if (e is CancellationException) {
    // Swallow: scope cancelled — not a real error
    return@catch
  }
  // The action runs with the collector as receiver, so it can emit fallback values.
  action(e)
}
