/*
 * Exposes a mutable static string naming class q, as DialogRouteName does.
 */
package com.ixbevia.app.ui.dialog;

public final class DialogViewModelName {
  public static String viewModelClassName = "com.ixbevia.app.ui.dialog.q";
}
