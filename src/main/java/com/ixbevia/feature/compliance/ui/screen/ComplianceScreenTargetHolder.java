/*
 * Names ComplianceViewModel in a public, reassignable static string.
 */
package com.ixbevia.feature.compliance.ui.screen;

public final class ComplianceScreenTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.compliance.ui.screen.ComplianceViewModel";
}
