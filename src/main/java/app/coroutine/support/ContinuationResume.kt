/*
 * Starts coroutines through their interceptor with a cancellable resume. Any throwable that
 * escapes the start becomes an exceptional completion and is also rethrown to the caller.
 */
package app.coroutine.support

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [exception], unwrapped from a [DispatchException], and rethrows it.
 */
private fun <T> Continuation<T>.resumeWithFatalException(exception: Throwable) {
    // A DispatchException is unwrapped so the completion sees the original failure rather than the
    // dispatch wrapper.
    val cause = if (exception is DispatchException) exception.cause else exception
    resumeWithException(cause)
    // Rethrowing after resuming means the starter also sees the failure, not only the completion.
    throw cause
}

/**
 * The failure goes to fatalCompletion rather than to this continuation, so the caller chooses
 * which continuation observes a start failure.
 */
internal fun Continuation<Unit>.startCoroutineUnconfinedSafely(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithFatalException(e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineWithReceiverUnconfined(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        // createCoroutineUnintercepted builds the coroutine without running it, intercepted
        // attaches the dispatcher, and resumeCancellableWith starts it while honouring
        // cancellation.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithFatalException(e)
    }
}
