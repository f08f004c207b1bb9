/*
 * Listens for shared preference changes on behalf of one Feature; each change is passed, with that
 * feature, the channel given at construction, the SharedPreferences that changed and the changed
 * key, to PreferencesFeatureFlagsOverrides$observe$1.onPreferenceChanged.
 */
package com.ixbevia.data.featureflag.impl;

import android.content.SharedPreferences;

import com.ixbevia.data.featureflag.Feature;

import kotlinx.coroutines.channels.p_2;

public final class FeatureOverrideListener
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final Feature feature;
  public final p_2 channel;

  public FeatureOverrideListener(Feature feature,
      p_2 channel, PreferencesFeatureFlagsOverridesAccessor overrides) {
    this.feature = feature;
    this.channel = channel;
  }

  @Override public final void onSharedPreferenceChanged(SharedPreferences sender, String property) {
    PreferencesFeatureFlagsOverrides$observe$1.onPreferenceChanged(feature, channel, null, sender, property);
  }
}
