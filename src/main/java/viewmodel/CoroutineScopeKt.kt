package viewmodel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a [CloseableCoroutineScope] bound to the immediate [Dispatchers.Main] dispatcher
 * and a [SupervisorJob].
 */
internal fun createViewModelScope(): CloseableCoroutineScope {
    // Where no main dispatcher is provided, Dispatchers.Main throws one of the two caught errors;
    // with EmptyCoroutineContext, launch falls back to Dispatchers.Default.
    val context: CoroutineContext = try {
        Dispatchers.Main.immediate
    } catch (ignored: NotImplementedError) {
        // no main dispatcher available, use EmptyCoroutineContext
        EmptyCoroutineContext
    } catch (ignored: IllegalStateException) {
        // no main dispatcher available, use EmptyCoroutineContext
        EmptyCoroutineContext
    }
    // SupervisorJob keeps one failing child from cancelling its siblings or the scope.
    return CloseableCoroutineScope(context + SupervisorJob())
}

/**
 * Wraps a [CoroutineScope] in a [CloseableCoroutineScope].
 */
internal fun CoroutineScope.asCloseable(): CloseableCoroutineScope =
    CloseableCoroutineScope(this)
