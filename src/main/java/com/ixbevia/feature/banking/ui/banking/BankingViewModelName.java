/*
 * Exposes a mutable static string naming BankingViewModel, as BankingRouteName does.
 */
package com.ixbevia.feature.banking.ui.banking;

public final class BankingViewModelName {
  public static String viewModelClassName = "com.ixbevia.feature.banking.ui.banking.BankingViewModel";
}
