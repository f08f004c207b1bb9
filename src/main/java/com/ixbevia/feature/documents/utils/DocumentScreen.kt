/*
 * A two-valued enum that tells the document list apart from the viewer.
 */
package com.ixbevia.feature.documents.utils

enum class DocumentScreen {
    LIST,
    VIEWER,
}
