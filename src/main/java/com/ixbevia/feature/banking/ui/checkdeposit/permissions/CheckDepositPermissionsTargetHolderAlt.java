/*
 * Holds a reassignable static class name identical to CheckDepositPermissionsTargetHolder's value.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions;

public final class CheckDepositPermissionsTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.banking.ui.checkdeposit.permissions.o";
}
