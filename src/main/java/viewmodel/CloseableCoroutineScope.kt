package viewmodel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Wraps a [CoroutineScope] in an [AutoCloseable].
 *
 * @param coroutineContext the context that is cancelled on [close]
 */
internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    /**
     * Shares the scope's context, so closing this wrapper cancels the original scope too.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        // Cancels the Job in the context and all its children; does nothing if the context has no
        // Job.
        coroutineContext.cancel()
    }
}
