/*
 * Event carrying the Context, document identity and file name needed to open a document natively.
 */
package app.document.viewer

import android.content.Context
import com.ixbevia.apollo.type.DocumentCategory

data class OpenNativeDocumentViewer(
    val context: Context,
    val documentUuid: String,
    val fileName: String,
    val documentCategory: DocumentCategory,
) : DocumentViewerEvent
