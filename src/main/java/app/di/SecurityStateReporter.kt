package app.di

import android.app.KeyguardManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.PassCodeListener
import app.state.api.AppState

/**
 * On start, reports whether the device is secured and marks the app as started and in the foreground.
 * On stop, reports the cancellation and marks the app as no longer in the foreground.
 */
class SecurityStateReporter(
    private val appAnalytics: PassCodeListener,
    private val appState: AppState,
    private val context: Context,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // Checked on every start, so a lock-screen change made while the app was stopped is
        // reported on return.
        appAnalytics.onDevicePassCodeChanged(keyguardManager.isDeviceSecure)

        appAnalytics.showPassCodeSetup()

        // Runs on every onStart, not just the first, after the analytics calls.
        appState.run {
            recordLogin()
            setForeground(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Every stop reports a cancellation, whatever happened to the setup shown on start.
        appAnalytics.onPassCodeCancelled()
        appState.setForeground(false)
    }
}
