/*
 * Executes each Runnable synchronously on the calling thread, with no queuing.
 */
package tasks.coroutines

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
  override fun execute(r: Runnable) {
    r.run()
  }
}
