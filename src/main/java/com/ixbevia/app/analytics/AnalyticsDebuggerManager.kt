package com.ixbevia.app.analytics

import android.app.Activity

/** Shows Avo's analytics debugger over an activity while it is started (the AvoDebugger developer tool). */
interface AnalyticsDebuggerManager {
    fun startDebugger(activity: Activity)

    fun stopDebugger(activity: Activity)
}
