/*
 * Reports the banking feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.feature.banking.ui.banking;

public final class BankingEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
