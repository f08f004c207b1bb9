/*
 * Publishes each open request as a DocumentViewerEvent for whoever collects events, instead of
 * opening anything itself. Both open methods push into one buffered channel, which is read as a
 * single flow and shared eagerly in the process lifecycle scope.
 */
package app.document.viewer

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixbevia.apollo.type.DocumentCategory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

class DocumentViewerImpl : DocumentViewer {

    /**
     * trySend never suspends and returns a failed result when this buffer is full.
     */
    private val eventChannel = Channel<DocumentViewerEvent>(Channel.BUFFERED)

    /**
     * With replay 0 and eager sharing, the channel is drained right away, so an event sent while
     * nobody collects is not delivered to a later collector.
     */
    override val events: SharedFlow<DocumentViewerEvent> = eventChannel
        .receiveAsFlow()
        .shareIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Eagerly,
            replay = 0,
        )

    override fun openNativeDocumentViewer(
        context: Context,
        documentUuid: String,
        documentCategory: DocumentCategory,
        fileName: String,
    ) {
        eventChannel.trySend(
            OpenNativeDocumentViewer(
                context = context,
                documentUuid = documentUuid,
                fileName = fileName,
                documentCategory = documentCategory,
            ),
        )
    }

    override fun openFallback(
        documentUuid: String,
        documentCategory: DocumentCategory,
        error: Throwable?,
    ) {
        eventChannel.trySend(
            OpenFallbackDocumentViewer(
                documentUuid = documentUuid,
                documentCategory = documentCategory,
                error = error,
            ),
        )
    }
}
