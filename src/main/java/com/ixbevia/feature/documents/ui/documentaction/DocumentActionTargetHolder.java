/*
 * Names DocumentActionViewModel in a public, reassignable static string, not a final constant.
 */
package com.ixbevia.feature.documents.ui.documentaction;

public final class DocumentActionTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentaction.DocumentActionViewModel";
}
