/*
 * Reports the webview feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.core.ui.composable.common.webview;

public final class WebviewEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
