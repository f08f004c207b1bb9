/*
 * Implements the analytics debugger manager with empty start and stop hooks, so both calls do
 * nothing.
 */
package app.lifecycle

import android.app.Activity
import com.ixbevia.app.analytics.AnalyticsDebuggerManager

class ActivityLifecycleObserver : AnalyticsDebuggerManager {
	override fun startDebugger(activity: Activity) {
	}

	override fun stopDebugger(activity: Activity) {
	}
}
