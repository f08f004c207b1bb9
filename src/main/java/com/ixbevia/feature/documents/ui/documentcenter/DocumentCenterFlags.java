/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.documents.ui.documentcenter;

public final class DocumentCenterFlags {

    public static boolean isEnabled() {
        return true;
    }
}
