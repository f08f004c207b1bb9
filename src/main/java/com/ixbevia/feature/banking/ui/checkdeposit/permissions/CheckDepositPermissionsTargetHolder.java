/*
 * Holds one public, reassignable static string that names a class in this package.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions;

public final class CheckDepositPermissionsTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.banking.ui.checkdeposit.permissions.o";
}
