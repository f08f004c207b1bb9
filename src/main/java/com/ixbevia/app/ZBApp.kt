/*
 * Application class whose fields Hilt injects during super.onCreate, after which it starts
 * process-wide services in a fixed order: error reporting and install tracking, then the injected
 * Callback, then a process lifecycle observer and the session observer.
 */
package com.ixbevia.app

import android.app.Application
import app.analytics.PassCodeListener
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.SecurityStateReporter
import dagger.hilt.android.HiltAndroidApp
import app.devtools.Callback
import app.state.api.AppState
import install.InstallTracker
import com.ixbevia.app.framework.session.SessionObserver
import com.ixbevia.core.errors.reporting.ErrorReporting
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class ZBApp : Hilt_ZBApp() {
    @Inject lateinit var sessionObserver: SessionObserver
    @Inject lateinit var strictModeInitializer: Callback
    @Inject lateinit var installTracker: InstallTracker
    @Inject lateinit var appState: AppState
    @Inject lateinit var appAnalytics: PassCodeListener
    @Inject lateinit var errorReporting: ErrorReporting

    override fun onCreate() {
        // Called before super.onCreate so the start timing also covers Hilt injection.
        AppStartMetrics.onApplicationCreate(this)
        // The lateinit fields are injected here; reading them earlier throws
        // UninitializedPropertyAccessException.
        super.onCreate()

        errorReporting.initialize(this)
        installTracker.initialize(this)

        strictModeInitializer.run()

        with(ProcessLifecycleOwner.get().lifecycle) {
            // Attached to the process lifecycle, so it sees app-wide foreground and background
            // changes.
            addObserver(SecurityStateReporter(appAnalytics, appState, this@ZBApp))
        }

        sessionObserver.registerObserver()
        // Marks the end of app creation, after all setup above.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
