/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.documents.ui.documentlist;

public final class DocumentListAltFlags {

    public static boolean isEnabled() {
        return true;
    }
}
