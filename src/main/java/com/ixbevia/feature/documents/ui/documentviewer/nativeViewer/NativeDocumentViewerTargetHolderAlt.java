/*
 * Holds the same reassignable class name as NativeDocumentViewerTargetHolder, matching it value
 * for value.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer;

public final class NativeDocumentViewerTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.NativeDocumentViewerViewModel";
}
