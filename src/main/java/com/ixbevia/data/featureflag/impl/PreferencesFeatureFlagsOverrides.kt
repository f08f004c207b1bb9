/*
 * Reads flag overrides from SharedPreferences, stored under each feature's enum name rather than
 * its remote key. The observe methods send the current value first. They then send it again each
 * time that preference key changes, and unregister the listener when collection is cancelled.
 */
package com.ixbevia.data.featureflag.impl

import android.content.SharedPreferences
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagReader
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PreferencesFeatureFlagsOverrides(
  private val preferences: SharedPreferences
) : FeatureFlagReader {

  override fun observe(feature: Feature): Flow<Boolean?> = callbackFlow {
    // Re-emits the override whenever its preference key changes
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
      if (key == feature.name) {
        // The listener cannot suspend, so it uses trySend instead of send.
        trySend(getBoolean(feature))
      }
    }
    // The value is sent before the listener is registered, so collectors get a value even if the
    // key never changes.
    send(getBoolean(feature))
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }

  override fun observeString(feature: Feature): Flow<String?> = callbackFlow {
    // Re-emits the override whenever its preference key changes
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
      if (key == feature.name) {
        trySend(getString(feature))
      }
    }
    send(getString(feature))
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }


  override fun getBoolean(feature: Feature): Boolean? {
    // A missing key means no override and returns null; without this check it would read as false.
    if (!preferences.contains(feature.name)) {
      return null
    }
    return preferences.getBoolean(feature.name, false)
  }

  override fun getString(feature: Feature): String? {
    // Null when no string override is stored.
    return preferences.getString(feature.name, null)
  }
}
