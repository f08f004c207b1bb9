/*
 * Exposes a mutable static string naming BankingPlaidLinkViewModel in this package.
 */
package com.ixbevia.feature.banking.ui.bankingplaid;

public final class BankingPlaidRouteName {
  public static String targetClassName =
      "com.ixbevia.feature.banking.ui.bankingplaid.BankingPlaidLinkViewModel";
}
