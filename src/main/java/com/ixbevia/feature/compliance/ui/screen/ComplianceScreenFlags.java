/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.compliance.ui.screen;

public final class ComplianceScreenFlags {

    public static boolean isEnabled() {
        return true;
    }
}
