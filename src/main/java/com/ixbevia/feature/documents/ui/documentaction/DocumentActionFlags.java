/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.documents.ui.documentaction;

public final class DocumentActionFlags {

    public static boolean isEnabled() {
        return true;
    }
}
