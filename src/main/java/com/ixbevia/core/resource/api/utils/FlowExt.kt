package com.ixbevia.core.resource.api.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Like [catch], but only calls the [action] when the caught exception isn't a [CancellationException].
 * If the caught exception is a [CancellationException], this fn ignores it and will NOT call the [action].
 *
 * @param action behavior of the fallback [Flow] that will replace this upstream one when an exception is encountered
 */
public inline fun <T> Flow<T>.catchIgnoreCancellation(
    crossinline action: suspend FlowCollector<T>.(Throwable) -> Unit
): Flow<T> = catch { cause ->
    if (cause !is CancellationException) action(this, cause)
}
