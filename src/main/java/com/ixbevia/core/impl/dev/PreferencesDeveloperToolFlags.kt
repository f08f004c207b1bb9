package com.ixbevia.core.impl.dev

import android.content.SharedPreferences
import com.ixbevia.core.tools.DeveloperTool
import app.devtools.DeveloperToolPredicate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * When a tool is enabled, a SharedPreference with key [DeveloperTool.name] is set to true. Otherwise, false or absent.
 */
class PreferencesDeveloperToolFlags(private val preferences: SharedPreferences) : DeveloperToolPredicate {

    /**
     * A missing key counts as disabled.
     */
    override fun test(tool: DeveloperTool): Boolean = preferences.getBoolean(tool.name, false)

    // Emits the current value, then again whenever the tool's preference changes, until the collector stops.
    fun observe(tool: DeveloperTool): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == tool.name) {
                // trySend is used because the listener is not a coroutine; if the channel is full
                // or closed, the value is dropped.
                trySend(test(tool))
            }
        }
        // The initial value is sent before the listener is registered.
        send(test(tool))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
