/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions;

public final class CheckDepositInstructionsFlags {

    public static boolean isEnabled() {
        return true;
    }
}
