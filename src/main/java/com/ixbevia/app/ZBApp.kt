package com.ixbevia.app

import app.analytics.PassCodeListener
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.SecurityStateReporter
import di.ShowMessageEffect
import app.devtools.Callback2
import state.AppState
import install.InstallTracker
import com.ixbevia.app.framework.session.SessionObserver
import com.ixbevia.core.errors.reporting.ErrorReporting
import io.sentry.android.core.performance.AppStartMetrics

/**
 * All lateinit fields must be assigned before onCreate reads them; otherwise it throws
 * UninitializedPropertyAccessException.
 */
class ZBApp : ShowMessageEffect() {
    lateinit var sessionObserver: SessionObserver
    lateinit var strictModeInitializer: Callback2
    lateinit var installTracker: InstallTracker
    lateinit var appState: AppState
    lateinit var appAnalytics: PassCodeListener
    lateinit var errorReporting: ErrorReporting

    override fun onCreate() {
        // This is called before super.onCreate so the measured app start covers the whole of
        // application creation.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        errorReporting.initialize(this)
        installTracker.initialize(this)

        strictModeInitializer.initialize()

        // The observer is tied to the whole process lifecycle, not to a single activity.
        with(ProcessLifecycleOwner.get().lifecycle) {
            addObserver(SecurityStateReporter(appAnalytics, appState, this@ZBApp))
        }

        sessionObserver.registerObserver()
        // This is kept last so the start metric ends after every setup step above.
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
