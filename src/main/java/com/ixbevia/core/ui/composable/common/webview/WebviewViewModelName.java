/*
 * Exposes a mutable static string naming ZenWebviewViewModel, as WebviewRouteName does.
 */
package com.ixbevia.core.ui.composable.common.webview;

public final class WebviewViewModelName {
  public static String viewModelClassName =
      "com.ixbevia.core.ui.composable.common.webview.ZenWebviewViewModel";
}
