/*
 * Holds the same reassignable class name as DocumentViewerTargetHolder, value for value.
 */
package com.ixbevia.feature.documents.ui.documentviewer;

public final class DocumentViewerTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerViewModel";
}
