/*
 * Holds the same reassignable class name as ComplianceScreenTargetHolder does.
 */
package com.ixbevia.feature.compliance.ui.screen;

public final class ComplianceScreenTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.compliance.ui.screen.ComplianceViewModel";
}
