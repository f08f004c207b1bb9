package tasks.coroutines

import cancellation.CancellationSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits until this task completes and returns its result or throws an exception.
 *
 * This method returns the result when task completes successfully or throws an exception when
 * the task fails or gets cancelled. Note, that the task is considered cancelled if **it** throws a
 * `CancellationException` and not when the `Job` that runs the current coroutine gets cancelled
 * when this `await` call gets suspended.
 *
 * When the `Job` of the current coroutine is cancelled or completed while this suspending function is waiting, this
 * function stops waiting and continues with an exception for handling.
 *
 * Note, that if the current job gets cancelled while the call to this function waits, the task
 * is not cancelled and keeps running. In this case its result is lost
 * since the corresponding continuation of this function no longer runs.
 *
 * @throws CancellationException if the task was cancelled normally
 */
suspend fun <T> Task<T>.await(): T = awaitCompletion()

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Task<T>.awaitCompletion(
  cancellationTokenSource: CancellationSource? = null
): T {
  // fast path
  if (isComplete) {
    // The exception is checked before isCanceled, so a failed task throws its own exception.
    val e = exception
    return if (e == null) {
      if (isCanceled) {
        throw CancellationException("Task $this was cancelled normally.")
      } else {
        result
      }
    } else {
      throw e
    }
  }

  // Cancelling the coroutine does not cancel the task, and the listener stays registered.
  return suspendCancellableCoroutine { continuation ->
    addOnCompleteListener(DirectExecutor) {
      val e = it.exception
      if (e == null) {
        // A cancelled task cancels the continuation, so await throws CancellationException.
        if (it.isCanceled) continuation.cancel() else continuation.resume(it.result)
      } else {
        continuation.resumeWithException(e)
      }
    }
  }
}
