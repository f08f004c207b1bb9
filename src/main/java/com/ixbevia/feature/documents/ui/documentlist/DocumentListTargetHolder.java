/*
 * Holds one public, reassignable static string naming a class here.
 */
package com.ixbevia.feature.documents.ui.documentlist;

public final class DocumentListTargetHolder {
    public static String targetClassName = "com.ixbevia.feature.documents.ui.documentlist.Q";
}
