/*
 * Wraps one preference-change listener in a no-argument Kotlin function whose invoke hands that
 * listener to PreferencesDevToolManager$observe$1.unregisterListener and returns that call's
 * result, so callers can undo a registration later.
 */
package com.ixbevia.core.impl.dev;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class DevToolListenerRemover implements Function0 {

  public final SharedPreferences.OnSharedPreferenceChangeListener listener;

  public DevToolListenerRemover(PreferencesDevToolManagerAccessor manager,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    this.listener = listener;
  }

  @Override public final Object invoke() {
    return PreferencesDevToolManager$observe$1.unregisterListener(null, listener);
  }
}
