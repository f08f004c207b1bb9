/*
 * Listens for shared preference changes on behalf of one Feature with a string value; each change
 * is passed, with that feature, the construction-time channel, the changed SharedPreferences and
 * key, to PreferencesFeatureFlagsOverrides$observeString$1.onPreferenceChanged.
 */
package com.ixbevia.data.featureflag.impl;

import android.content.SharedPreferences;

import com.ixbevia.data.featureflag.Feature;

import kotlinx.coroutines.channels.p_2;

public final class StringFeatureOverrideListener
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final Feature feature;
  public final p_2 channel;

  public StringFeatureOverrideListener(Feature feature,
      p_2 channel, PreferencesFeatureFlagsOverridesAccessor overrides) {
    this.feature = feature;
    this.channel = channel;
  }

  @Override public final void onSharedPreferenceChanged(SharedPreferences sender, String property) {
    PreferencesFeatureFlagsOverrides$observeString$1
        .onPreferenceChanged(feature, channel, null, sender, property);
  }
}
