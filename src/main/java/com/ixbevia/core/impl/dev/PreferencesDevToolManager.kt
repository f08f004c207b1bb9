/*
 * Streams a developer tool's flag from SharedPreferences, keyed by the tool's toString() and
 * defaulting to false.
 */
package com.ixbevia.core.impl.dev

import android.content.SharedPreferences
import com.ixbevia.core.tools.DeveloperTool
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PreferencesDevToolManager(private val preferences: SharedPreferences) {

    // Emits the current value, then again whenever the preferences change, until the collector stops.
    fun observe(devTool: DeveloperTool): Flow<Boolean> = callbackFlow {
        // Fires on any key change, so an unchanged value may be resent; trySend is used because
        // the listener can't suspend.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(preferences.getBoolean(devTool.toString(), false))
        }
        send(preferences.getBoolean(devTool.toString(), false))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until collection stops, then removes the listener.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
