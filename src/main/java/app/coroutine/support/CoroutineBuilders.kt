/*
 * Starts coroutines undispatched on the current thread, and runs blocks in place for scope
 * coroutines while settling their completion state. startCoroutineUndispatched runs the first step
 * with the coroutine's thread context installed and routes its result or failure to the
 * completion. awaitResult feeds a block's outcome into the ScopeCoroutine's completion and decides
 * whether to return a value, return COROUTINE_SUSPENDED or throw. The two await helpers differ
 * only in how a timeout raised by this coroutine is treated.
 */
package app.coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    // The probed completion is used for every later step, so debug probes see creation, resumption
    // and completion of the same continuation.
    val probeCompletion = probeCoroutineCreated(completion)

    val value = try {
        val context = probeCompletion.context
        // The thread context is swapped in only for the synchronous first run; the finally
        // restores it even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(probeCompletion)
            startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        // Failures during the first run complete the coroutine exceptionally instead of
        // propagating, with DispatchException unwrapped to its cause.
        val cause = if (exception is DispatchException) exception.cause else exception
        probeCompletion.resumeWithException(cause)
        return
    }

    // When the block suspended, the coroutine resumes its completion itself later, so resuming
    // here would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resume(value as T)
    }
}

internal fun <T, R> ScopeCoroutine<T>.awaitAlwaysRethrow(
    receiver: R,
    block: suspend R.() -> T
): Any? = awaitResult(true, receiver, block)

/**
 * With alwaysRethrow false, a TimeoutCancellationException owned by this coroutine is not thrown
 * from the final state. Only the block's own exception, if any, is thrown; otherwise its raw
 * result is returned.
 */
internal fun <T, R> ScopeCoroutine<T>.awaitSelectively(
    receiver: R,
    block: suspend R.() -> T
): Any? = awaitResult(false, receiver, block)

/**
 * Runs [block] undispatched in this coroutine and returns its result,
 * or [COROUTINE_SUSPENDED] when the coroutine has not completed yet.
 */
private fun <T, R> ScopeCoroutine<T>.awaitResult(
    alwaysRethrow: Boolean,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        // This scope coroutine is itself the completion, so a later suspension resumes it
        // directly.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        // cancelWithCause always throws, so this branch never produces a result value.
        cancelWithCause(e)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // COMPLETING_WAITING_CHILDREN means children are still running, so the caller must suspend
    // until they finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    afterCompletionUndispatched()

    // Example: with alwaysRethrow false and a final state caused by this coroutine's own timeout,
    // a block that returned 5 yields 5, and a block that failed rethrows the block's own
    // exception.
    if (state is CompletedExceptionally) {
        if (alwaysRethrow || isNotTimeoutCancellation(state.cause)) {
            throw state.cause
        }
        if (result is CompletedExceptionally) {
            throw result.cause
        }
    } else {
        // unboxState strips the internal wrapper that the job state may hold around the value.
        return state.unboxState() as Any?
    }

    return result
}

/**
 * The completion is recorded before the cause is thrown, so the scope is already finished when the
 * caller sees the exception.
 */
private fun ScopeCoroutine<*>.cancelWithCause(e: DispatchException): Nothing {
    val ce = CompletedExceptionally(e.cause)
    makeCompleting(ce)
    throw e.cause
}

private fun ScopeCoroutine<*>.isNotTimeoutCancellation(cause: Throwable): Boolean {
    // True for any non-timeout cause, and for a timeout raised by a different coroutine.
    return cause !is TimeoutCancellationException || cause.coroutine !== this
}
