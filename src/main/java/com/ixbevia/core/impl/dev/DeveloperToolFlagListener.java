/*
 * Listens for shared preference changes on behalf of one DeveloperTool; each change is passed,
 * together with that tool, the channel given at construction, the SharedPreferences that changed
 * and the changed key, to PreferencesDeveloperToolFlags$observe$1.onPreferenceChanged.
 */
package com.ixbevia.core.impl.dev;

import android.content.SharedPreferences;

import com.ixbevia.core.tools.DeveloperTool;

import kotlinx.coroutines.channels.p_2;

public final class DeveloperToolFlagListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final DeveloperTool developerTool;
  public final p_2 channel;

  public DeveloperToolFlagListener(DeveloperTool developerTool, p_2 channel,
      PreferencesDeveloperToolFlagsAccessor flags) {
    this.developerTool = developerTool;
    this.channel = channel;
  }

  @Override public final void onSharedPreferenceChanged(SharedPreferences sender, String property) {
    PreferencesDeveloperToolFlags$observe$1.onPreferenceChanged(developerTool, channel, null, sender, property);
  }
}
