/*
 * Exposes a mutable static string naming ZenWebviewViewModel in this package.
 */
package com.ixbevia.core.ui.composable.common.webview;

public final class WebviewRouteName {
  public static String targetClassName =
      "com.ixbevia.core.ui.composable.common.webview.ZenWebviewViewModel";
}
