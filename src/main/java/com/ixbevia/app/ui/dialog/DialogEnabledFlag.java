/*
 * Reports the dialog feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.app.ui.dialog;

public final class DialogEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
