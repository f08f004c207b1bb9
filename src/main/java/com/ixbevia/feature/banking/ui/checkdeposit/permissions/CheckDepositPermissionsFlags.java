/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions;

public final class CheckDepositPermissionsFlags {

    public static boolean isEnabled() {
        return true;
    }
}
