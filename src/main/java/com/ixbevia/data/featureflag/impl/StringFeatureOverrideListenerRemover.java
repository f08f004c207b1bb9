/*
 * Wraps one preference-change listener in a no-argument Kotlin function whose invoke hands that
 * listener to PreferencesFeatureFlagsOverrides$observeString$1.unregisterListener and returns that
 * call's result, letting callers undo a string override observation later.
 */
package com.ixbevia.data.featureflag.impl;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class StringFeatureOverrideListenerRemover implements Function0 {

  public final SharedPreferences.OnSharedPreferenceChangeListener listener;

  public StringFeatureOverrideListenerRemover(
      PreferencesFeatureFlagsOverridesAccessor overrides,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    this.listener = listener;
  }

  @Override public final Object invoke() {
    return PreferencesFeatureFlagsOverrides$observeString$1
        .unregisterListener(null, listener);
  }
}
