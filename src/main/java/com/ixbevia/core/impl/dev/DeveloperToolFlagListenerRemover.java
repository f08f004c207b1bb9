/*
 * Wraps one preference-change listener in a no-argument Kotlin function whose invoke hands that
 * listener to PreferencesDeveloperToolFlags$observe$1.unregisterListener and returns that call's
 * result, so a flag observation can be undone later.
 */
package com.ixbevia.core.impl.dev;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class DeveloperToolFlagListenerRemover implements Function0 {

  public final SharedPreferences.OnSharedPreferenceChangeListener listener;

  public DeveloperToolFlagListenerRemover(
      PreferencesDeveloperToolFlagsAccessor flags,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    this.listener = listener;
  }

  @Override public final Object invoke() {
    return PreferencesDeveloperToolFlags$observe$1.unregisterListener(null, listener);
  }
}
