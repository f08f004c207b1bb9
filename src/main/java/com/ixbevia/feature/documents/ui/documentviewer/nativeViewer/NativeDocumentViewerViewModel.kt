/*
 * Turns requests from a shared document-viewer signaler into either a native open or a fallback
 * open. Once watching starts, each OpenNativeDocumentViewer event is checked against its file
 * extension's MIME type. A supported type starts a download-URL fetch, whose Loading, Error and
 * Success results set isLoading and send error-banner or chooser effects. State is exposed as a
 * StateFlow, and effects go through a buffered channel read as a flow. Watching and downloading
 * each keep one job, and starting either again cancels the previous one.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.ui.utils.canHandleMimeType
import com.ixbevia.core.ui.utils.toUri
import com.ixbevia.feature.documents.utils.UnsupportedFileExtensions
import repository.DocumentCenterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.document.viewer.DocumentViewer
import app.document.viewer.OpenNativeDocumentViewer

@HiltViewModel
class NativeDocumentViewerViewModel @Inject constructor(
    private val documentCenterRepository: DocumentCenterRepository,
    private val nativeDocumentViewerSignaler: DocumentViewer,
) : UdfViewModel<NativeDocumentViewerViewState, NativeDocumentViewerEvent>() {

    private val _state = MutableStateFlow(NativeDocumentViewerViewState())

    val state: StateFlow<NativeDocumentViewerViewState> = _state

    /**
     * trySend succeeds without suspending while the buffer has room, and receiveAsFlow hands each
     * effect to only one collector.
     */
    private val _effects = Channel<NativeDocumentViewerEffect>(Channel.BUFFERED)

    val effects: Flow<NativeDocumentViewerEffect> = _effects.receiveAsFlow()

    /**
     * StopWatchingSignaler only cancels the watch job, so a download that has already started
     * keeps running.
     */
    override fun onEvent(event: NativeDocumentViewerEvent) {
        when (event) {
            is StartWatchingSignaler -> watchSignaler()
            is StopWatchingSignaler -> watchJob?.cancel()
            is OpenFallbackViewer -> {
                nativeDocumentViewerSignaler.openFallback(
                    event.documentUuid,
                    event.documentCategory,
                    event.error
                )
            }
        }
    }

    private fun openDocument(
        context: Context,
        documentUuid: String,
        documentCategory: DocumentCategory,
        fileName: String
    ) {
        // The extension is the text after the last dot, so scan.final.pdf gives pdf.
        val fileExtension = File(fileName).extension
        // Returns null for an unknown extension, and that null is passed straight to
        // canHandleMimeType.
        val fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        if (fileMimeType.canHandleMimeType(context) && UnsupportedFileExtensions.isSupported(fileExtension)) {
            downloadFile(context, documentUuid, documentCategory)
        } else {
            // A failed check opens the fallback without an error, unlike OpenFallbackViewer, which
            // can forward one.
            nativeDocumentViewerSignaler.openFallback(documentUuid, documentCategory)
        }
    }

    private fun downloadFile(
        context: Context,
        documentUuid: String,
        documentCategory: DocumentCategory,
    ) {
        // Cancelling the earlier download first means only the latest request can change loading
        // or send effects.
        downloadJob?.cancel()
        downloadJob = viewModelScope.launch {
            documentCenterRepository.getDocumentDownloadUrl(documentUuid).catchErrorsAsResource()
                .collect { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            setLoading(true)
                        }

                        is Resource.Error -> {
                            setLoading(false)
                            // Loading is cleared before the banner effect is sent, and the result
                            // of trySend is not checked.
                            _effects.trySend(ShowErrorBanner(resource.cause))
                        }

                        is Resource.Success -> {
                            setLoading(false)
                            // The file is turned into a URI using the context carried by the
                            // signaler event, and the uuid and category travel with it.
                            _effects.trySend(
                                LaunchDocumentViewerChooser(
                                    uri = resource.data.file.toUri(context),
                                    documentUuid = documentUuid,
                                    documentCategory = documentCategory,
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Job collecting signaler events; it stays null until watching first starts.
     */
    private var watchJob: Job? = null

    private fun watchSignaler() {
        // Restarting cancels the old collector, so each signaler event is handled by one collector
        // only.
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            nativeDocumentViewerSignaler.events.collect { event ->
                if (event is OpenNativeDocumentViewer)
                    openDocument(
                        context = event.context,
                        documentUuid = event.documentUuid,
                        documentCategory = event.documentCategory,
                        fileName = event.fileName,
                    )
            }
        }
    }

    /**
     * Job of the current download-URL fetch, replaced on each new download.
     */
    private var downloadJob: Job? = null
}
