/*
 * Exposes a mutable static string naming class q in this package.
 */
package com.ixbevia.app.ui.dialog;

public final class DialogRouteName {
  public static String targetClassName = "com.ixbevia.app.ui.dialog.q";
}
