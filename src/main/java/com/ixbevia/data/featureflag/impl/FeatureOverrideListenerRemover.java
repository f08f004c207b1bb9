/*
 * Wraps one preference-change listener in a no-argument Kotlin function whose invoke hands that
 * listener to PreferencesFeatureFlagsOverrides$observe$1.unregisterListener and returns that
 * call's result, letting callers undo a feature override observation later.
 */
package com.ixbevia.data.featureflag.impl;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class FeatureOverrideListenerRemover implements Function0 {

  public final SharedPreferences.OnSharedPreferenceChangeListener listener;

  public FeatureOverrideListenerRemover(
      PreferencesFeatureFlagsOverridesAccessor overrides,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    this.listener = listener;
  }

  @Override public final Object invoke() {
    return PreferencesFeatureFlagsOverrides$observe$1.unregisterListener(null, listener);
  }
}
