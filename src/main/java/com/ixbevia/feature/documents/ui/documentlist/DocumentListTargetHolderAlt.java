/*
 * Holds the same reassignable class name as DocumentListTargetHolder does.
 */
package com.ixbevia.feature.documents.ui.documentlist;

public final class DocumentListTargetHolderAlt {
    public static String targetClassName = "com.ixbevia.feature.documents.ui.documentlist.Q";
}
