/*
 * Tracks whether the app process is in the foreground and exposes it as a StateFlow. It observes
 * the process-wide lifecycle and sets the flag on start and on stop.
 */
package app.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppForegroundMonitor @Inject constructor() : DefaultLifecycleObserver, ForegroundProvider {
    private val lifecycle = ProcessLifecycleOwner.get().lifecycle

    /**
     * The seed value reads the current state, so collectors get a correct value before the first
     * callback; STARTED or RESUMED counts as foreground.
     */
    private val mutableForeground = MutableStateFlow(
        value = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
    )

    override val foreground: MutableStateFlow<Boolean> = mutableForeground

    init {
        // The anonymous observer, not this class, receives the callbacks.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    mutableForeground.value = true
                }

                override fun onStop(owner: LifecycleOwner) {
                    mutableForeground.value = false
                }
            },
        )
    }
}
