/*
 * Exposes a mutable static string naming class f0 in this package.
 */
package com.ixbevia.feature.banking.ui.checkdeposit;

public final class CheckDepositDestinationName {
  public static String targetClassName =
      "com.ixbevia.feature.banking.ui.checkdeposit.f0";
}
