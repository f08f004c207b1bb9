/*
 * Holds the same reassignable class name as DocumentCenterTargetHolder, value for value.
 */
package com.ixbevia.feature.documents.ui.documentcenter;

public final class DocumentCenterTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterViewModel";
}
