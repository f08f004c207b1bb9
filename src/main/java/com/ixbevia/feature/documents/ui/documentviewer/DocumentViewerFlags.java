/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.documents.ui.documentviewer;

public final class DocumentViewerFlags {

    public static boolean isEnabled() {
        return true;
    }
}
