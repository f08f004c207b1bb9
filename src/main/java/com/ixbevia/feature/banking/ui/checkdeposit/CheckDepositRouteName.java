/*
 * Exposes a mutable static string naming class f0, as CheckDepositDestinationName does.
 */
package com.ixbevia.feature.banking.ui.checkdeposit;

public final class CheckDepositRouteName {
  public static String targetClassName =
      "com.ixbevia.feature.banking.ui.checkdeposit.f0";
}
