/*
 * Event carrying the Context, UUID, category and file name that the view model forwards to open a
 * document.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import android.content.Context
import com.ixbevia.apollo.type.DocumentCategory

public data class OpenDocumentViewer(
    val context: Context,
    val documentUuid: String,
    val documentCategory: DocumentCategory,
    val fileName: String
) : DocumentCenterNavigable
