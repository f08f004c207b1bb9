/*
 * Names DocumentViewerViewModel in a public, reassignable static string, not a final constant.
 */
package com.ixbevia.feature.documents.ui.documentviewer;

public final class DocumentViewerTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerViewModel";
}
