/*
 * Exposes a mutable static string naming BankingPlaidLinkViewModel, as BankingPlaidRouteName does.
 */
package com.ixbevia.feature.banking.ui.bankingplaid;

public final class BankingPlaidViewModelName {
  public static String viewModelClassName =
      "com.ixbevia.feature.banking.ui.bankingplaid.BankingPlaidLinkViewModel";
}
