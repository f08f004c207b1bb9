/*
 * Names DocumentCenterViewModel in a public, reassignable static string, not a final constant.
 */
package com.ixbevia.feature.documents.ui.documentcenter;

public final class DocumentCenterTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterViewModel";
}
