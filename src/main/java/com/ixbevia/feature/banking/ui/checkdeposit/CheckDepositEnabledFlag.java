/*
 * Reports the check deposit feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.feature.banking.ui.checkdeposit;

public final class CheckDepositEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
