/*
 * Holds the same reassignable class name as DocumentActionTargetHolder, value for value.
 */
package com.ixbevia.feature.documents.ui.documentaction;

public final class DocumentActionTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentaction.DocumentActionViewModel";
}
