/*
 * Holds one public, reassignable static string that names a class in this package.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions;

public final class CheckDepositInstructionsTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.banking.ui.checkdeposit.instructions.U";
}
