/*
 * Holds a reassignable static class name identical to CheckDepositInstructionsTargetHolder's
 * value.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions;

public final class CheckDepositInstructionsTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.banking.ui.checkdeposit.instructions.U";
}
