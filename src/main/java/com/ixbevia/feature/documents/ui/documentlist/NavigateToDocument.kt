/*
 * Effect that carries a document's category, its UUID and its file name.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.apollo.type.DocumentCategory

internal data class NavigateToDocument(
    val category: DocumentCategory,
    val documentUuid: String,
    val fileName: String,
) : DocumentListEffect
