/*
 * Turns lifecycle events into a timed auth refresh: every event cancels the pending timer, and
 * only ON_RESUME starts a coroutine that waits until the current view state expires and then sends
 * RefreshAuth to the view model. The Job sits in a Ref shared with whoever builds the collector,
 * so one reference holds at most one live timer.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LifecycleEventCollector(
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val viewModel: ZenWebviewViewModel,
    private val viewState: State<ZenWebviewViewState>,
) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event): Unit = onLifecycleEvent(value)

    private suspend fun onLifecycleEvent(event: Lifecycle.Event) {
        // Cancelling first means a pause or a repeated resume never leaves an older timer firing a
        // stale refresh.
        job.element?.cancel()
        if (event == Lifecycle.Event.ON_RESUME) {
            job.element =
                scope.launch {
                    // Wait until the current state expires, then ask for a refresh.
                    val nextActionDelay = viewState.value.getTimeUntilExpiryMillis() ?: 0L
                    // A null expiry becomes 0, and delay returns at once for zero or negative
                    // values, so an expired or unknown state refreshes immediately.
                    delay(nextActionDelay)
                    viewModel.processEvent(RefreshAuth)
                }
        }
    }
}
