/*
 * Reports the Plaid banking feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.feature.banking.ui.bankingplaid;

public final class BankingPlaidEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
