/*
 * Holds the same reassignable class name as DocumentListSecondaryTargetHolder.
 */
package com.ixbevia.feature.documents.ui.documentlist;

public final class DocumentListSecondaryTargetHolderAlt {
    public static String targetClassName = "com.ixbevia.feature.documents.ui.documentlist.b";
}
