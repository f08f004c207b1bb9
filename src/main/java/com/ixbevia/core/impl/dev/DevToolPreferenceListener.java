/*
 * Listens for shared preference changes and, on each change, forwards the channel given at
 * construction, the SharedPreferences that changed and the changed key to
 * PreferencesDevToolManager$observe$1.onPreferenceChanged, which decides what reaches the channel.
 */
package com.ixbevia.core.impl.dev;

import android.content.SharedPreferences;

import devtools.DevToolKey;

import kotlinx.coroutines.channels.p_2;

/** Forwards preference changes to the observing channel. */
public final class DevToolPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final p_2 channel;

  public DevToolPreferenceListener(DevToolKey key, p_2 channel,
      PreferencesDevToolManagerAccessor manager) {
    this.channel = channel;
  }

  @Override public final void onSharedPreferenceChanged(SharedPreferences sender,
      String property) {
    PreferencesDevToolManager$observe$1.onPreferenceChanged(null, channel, null,
        sender, property);
  }
}
