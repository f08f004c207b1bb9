/*
 * Drives the document center screen. It reads the document category from saved navigation
 * arguments into a state flow and relays events from the injected DocumentViewer. When the viewer
 * reports OpenFallbackDocumentViewer, the view model wraps a DocumentViewer route in Route and
 * sends it through a buffered channel exposed as eventFlow. OpenDocumentViewer events go the other
 * way and ask the viewer to open the document natively.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.document.viewer.DocumentViewer
import app.document.viewer.OpenFallbackDocumentViewer
import app.mvi.UdfViewModel
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.ui.utils.getArgOrDefault
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DocumentCenterViewModel @Inject constructor(
    private val nativeDocumentViewerSignaler: DocumentViewer,
    savedStateHandle: SavedStateHandle
) : UdfViewModel<DocumentCenterViewState, DocumentCenterNavigable>() {

    /**
     * Falls back to business_record when the argument is absent; the !! asserts that the helper
     * returned a non-null value.
     */
    private val documentCategory = savedStateHandle.getArgOrDefault(
        key = "document_category",
        default = DocumentCategory.business_record
    )!!

    private val state = MutableStateFlow(DocumentCenterViewState(documentCategory))
    val stateFlow: StateFlow<DocumentCenterViewState> = state.asStateFlow()

    /**
     * receiveAsFlow hands each event to only one collector, and events wait in the buffer until
     * they are collected.
     */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()

    init {
        watchNativeDocumentViewerSignaler()
    }

    private fun watchNativeDocumentViewerSignaler() {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it lasts until the view model is cleared; any
            // other event type is ignored.
            nativeDocumentViewerSignaler.events.collect { event ->
                when (event) {
                    is OpenFallbackDocumentViewer -> {
                        val action = Route(
                            target = DocumentCenterRoute.DocumentViewer.WithArgs(
                                category = event.documentCategory,
                                documentUuid = event.documentUuid
                            )
                        )

                        // trySend does not suspend; when the buffer is full, this route is not
                        // delivered.
                        eventChannel.trySend(action)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only OpenDocumentViewer is handled; its context, UUID, category and file name go straight to
     * the viewer.
     */
    public override fun onEvent(event: DocumentCenterNavigable) {
        when (event) {
            is OpenDocumentViewer -> nativeDocumentViewerSignaler.openNativeDocumentViewer(
                context = event.context,
                documentUuid = event.documentUuid,
                documentCategory = event.documentCategory,
                fileName = event.fileName
            )
        }
    }
}
