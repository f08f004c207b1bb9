package app.lifecycle

import android.app.Activity
import z6.AnalyticsDebuggerManager

/**
 * Both overrides are empty, so activity starts and stops trigger nothing here.
 */
class ActivityLifecycleObserver : AnalyticsDebuggerManager {
	override fun onActivityStarted(activity: Activity) {
	}

	override fun onActivityStopped(activity: Activity) {
	}
}
