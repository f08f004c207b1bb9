/*
 * Exposes a mutable static string naming BankingViewModel in this package.
 */
package com.ixbevia.feature.banking.ui.banking;

public final class BankingRouteName {
  public static String targetClassName =
      "com.ixbevia.feature.banking.ui.banking.BankingViewModel";
}
