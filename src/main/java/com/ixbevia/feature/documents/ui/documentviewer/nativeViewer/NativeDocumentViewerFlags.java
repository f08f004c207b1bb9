/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer;

public final class NativeDocumentViewerFlags {

    public static boolean isEnabled() {
        return true;
    }
}
