/*
 * Keeps one pending timeout per StartStopToken. startTimer records a runnable under the token and
 * schedules it to run after timeoutMs, which is 90 minutes unless given. stopTimer removes the
 * token's runnable and cancels it. The map is touched only under lock, while scheduling and
 * cancelling happen outside it.
 */
package work.timer

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

public class WorkTimeoutTimer @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90),
) {

    private val lock = Any()
    private val pendingRunnables: MutableMap<StartStopToken, Runnable> = mutableMapOf()

    private fun onTimeout(token: StartStopToken) {
        launcher.d(token, 3)
    }

    public fun startTimer(token: StartStopToken) {
        val runnable: Runnable = Runnable { onTimeout(token = token) }
        synchronized(lock) {
            pendingRunnables.put(token, runnable)
        }

        runnableScheduler.scheduleWithDelay(
            timeoutMs,
            runnable,
        )
    }

    public fun stopTimer(token: StartStopToken) {
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }

        // A null result means no timer was recorded for this token, so nothing is cancelled.
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }
}
