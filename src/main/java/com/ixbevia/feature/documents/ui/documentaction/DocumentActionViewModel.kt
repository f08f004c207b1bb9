/*
 * Backs a document's action menu: on creation it loads the document through the repository and
 * rebuilds view state from it, then reacts to bookmark, info and share events. Navigation
 * arguments fix the document, its category and the screen it was opened from, while the assisted
 * business entity id scopes the load. State goes out through a StateFlow, and one-off outcomes go
 * out through a buffered channel. Starting a share cancels the load job, and each share click
 * restarts the download job.
 */
package com.ixbevia.feature.documents.ui.documentaction

import app.analytics.documents.DocumentAnalytics
import android.app.Application
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.ui.utils.getRequiredArg
import com.ixbevia.feature.documents.utils.DocumentScreen
import com.ixbevia.feature.documents.utils.toPrimaryScreen
import com.ixbevia.feature.documents.utils.toSecondaryScreen
import app.documents.DocumentDownloadFileResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import repository.DocumentCenterRepository
import app.analytics.screen.ScreenEvent

@HiltViewModel(assistedFactory = DocumentActionViewModel.Factory::class)
internal class DocumentActionViewModel @AssistedInject constructor(
    private val application: Application,
    private val documentCenterAnalytics: DocumentAnalytics,
    private val documentCenterRepository: DocumentCenterRepository,
    savedStateHandle: SavedStateHandle,
    @Assisted private val businessEntityUuid: String,
) : UdfViewModel<DocumentActionViewState, DocumentActionEvent>() {

    private val documentUuid: String = savedStateHandle.getRequiredArg("document_uuid")
    private val documentCategory: DocumentCategory = savedStateHandle.getRequiredArg("document_category")
    private val documentScreen: DocumentScreen = savedStateHandle.getRequiredArg("document_screen")

    /**
     * Holds the initial document load so downloadFile can cancel it before a late result rebuilds
     * state mid-share.
     */
    private var showDocumentActionJob: Job? = null
    private var fileJob: Job? = null

    // Analytics screen depends on where the action menu was opened from.
    private val currentScreenInfo: ScreenEvent = if (documentScreen == DocumentScreen.LIST) {
        documentCategory.toSecondaryScreen()
    } else {
        documentCategory.toPrimaryScreen()
    }

    /**
     * Starts as a placeholder with no document (empty title and details, not bookmarked) until the
     * load succeeds.
     */
    private val stateFlow = MutableStateFlow(
        DocumentActionViewState(
            screenInfo = currentScreenInfo,
            documentCategory = documentCategory,
        ),
    )

    /**
     * Buffered so trySend from plain functions succeeds without a waiting collector; when the
     * buffer is full, trySend fails and the effect is dropped. receiveAsFlow delivers each effect
     * to one collector.
     */
    private val effectChannel = Channel<DocumentActionEffect>(Channel.BUFFERED)

    val effects: Flow<DocumentActionEffect> = effectChannel.receiveAsFlow()

    val state: StateFlow<DocumentActionViewState>
        get() = stateFlow

    init {
        showDocumentAction(documentUuid)
    }

    override fun onEvent(event: DocumentActionEvent) {
        when (event) {
            is OnBookmarkActionClicked -> trackBookmarkAction(event.label)
            is OnInfoActionClicked -> showInfoPanel(event.label)
            is OnShareActionClicked -> downloadFile(event.label)
        }
    }

    /**
     * The load is cancelled first because a load success replaces the whole state, which would
     * reset shareLoading and showInfoPanel to false.
     */
    private fun downloadFile(label: String) {
        showDocumentActionJob?.cancel()
        documentCenterAnalytics.moreOptionsItemButtonPressed(currentScreenInfo, label)

        fileJob?.cancel()
        fileJob = viewModelScope.launch {
            // Loading turns the spinner on, and both Error and Success turn it off; on Success
            // this happens only after the share effect is sent.
            documentCenterRepository.getDocumentDownloadUrl(documentUuid).catchErrorsAsResource().collect { result ->
                when (result) {
                    is Resource.Error -> {
                        effectChannel.trySend(CloseActionMenu(result.cause))
                        setLoading(false)
                    }

                    is Resource.Loading -> setLoading(true)
                    is Resource.Success -> {
                        shareFile(result.data)
                        setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * The bookmark is not changed here and stateFlow stays as is. Analytics and the effect both
     * carry the negated flag, so isBookmarked false sends "true" and OnFavoriteDocument(true,
     * documentUuid).
     */
    private fun trackBookmarkAction(label: String) {
        documentCenterAnalytics.moreOptionsItemButtonPressed(currentScreenInfo, label, (!(stateFlow.value.isBookmarked)).toString())
        effectChannel.trySend(OnFavoriteDocument(!stateFlow.value.isBookmarked, documentUuid))
    }

    private fun shareFile(downloadFileResult: DocumentDownloadFileResult) {
        // The authority is the package name plus ".provider", so package a.b gives a.b.provider.
        // It must match a manifest FileProvider whose paths cover the file, or getUriForFile
        // throws IllegalArgumentException.
        val sharedFileUri = FileProvider.getUriForFile(
            application,
            "${application.applicationContext.packageName}.provider",
            downloadFileResult.file,
        )
        effectChannel.trySend(ShareFileEffect(sharedFileUri, downloadFileResult.document))
    }

    @AssistedFactory
    interface Factory {
        fun create(businessEntityUuid: String): DocumentActionViewModel
    }

    /**
     * Loading emissions are ignored, so the placeholder stays visible. An error only emits OnError
     * and leaves state untouched.
     */
    private fun showDocumentAction(documentUuid: String) {
        showDocumentActionJob?.cancel()
        showDocumentActionJob = viewModelScope.launch {
            documentCenterRepository.getDocument(businessEntityUuid, documentUuid).catchErrorsAsResource()
                .collect { result ->
                    when (result) {
                        is Resource.Error -> effectChannel.trySend(OnError(result.cause))
                        is Resource.Loading -> Unit
                        is Resource.Success -> {
                            // Builds a fresh state instead of copying, so showInfoPanel and
                            // shareLoading fall back to false. The category now comes from the
                            // loaded document rather than the navigation argument.
                            stateFlow.value = DocumentActionViewState(
                                document = result.data,
                                screenInfo = currentScreenInfo,
                                documentCategory = result.data.category,
                            )
                        }
                    }
                }
        }
    }

    /**
     * Only sets the flag on; it returns to false only when a load success rebuilds the state.
     */
    private fun showInfoPanel(label: String) {
        documentCenterAnalytics.moreOptionsItemButtonPressed(currentScreenInfo, label)

        stateFlow.update { it.copy(showInfoPanel = true) }
    }

    private fun setLoading(loading: Boolean) {
        stateFlow.update { it.copy(shareLoading = loading) }
    }
}
