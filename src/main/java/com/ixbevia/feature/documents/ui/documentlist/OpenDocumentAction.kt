/*
 * Action holding a document UUID and category, but no file name.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.apollo.type.DocumentCategory

internal data class OpenDocumentAction(
    val documentUuid: String,
    val documentCategory: DocumentCategory,
) : DocumentListAction
