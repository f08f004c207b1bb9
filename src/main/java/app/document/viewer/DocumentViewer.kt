/*
 * Contract for requesting a native or fallback document view, with an events flow through which
 * implementations surface those requests to a collector.
 */
package app.document.viewer

import android.content.Context
import com.ixbevia.apollo.type.DocumentCategory
import kotlinx.coroutines.flow.Flow

interface DocumentViewer {
    val events: Flow<DocumentViewerEvent>

    fun openNativeDocumentViewer(
        context: Context,
        documentUuid: String,
        documentCategory: DocumentCategory,
        fileName: String,
    )

    /**
     * The error defaults to null, so callers without a failure can omit it.
     */
    fun openFallback(
        documentUuid: String,
        documentCategory: DocumentCategory,
        error: Throwable? = null,
    )
}
