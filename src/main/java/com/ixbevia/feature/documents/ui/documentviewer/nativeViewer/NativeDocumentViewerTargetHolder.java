/*
 * Names NativeDocumentViewerViewModel in a public, reassignable static string, not a final
 * constant field.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer;

public final class NativeDocumentViewerTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.NativeDocumentViewerViewModel";
}
