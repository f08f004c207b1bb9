/*
 * Drives the document viewer screen. On creation it starts loading the document's URL from the
 * repository and folds loading, success and error into one state flow that the UI observes. Events
 * arrive through processEvent, which updates the web-view loading and error fields, reloads the
 * URL, records analytics, opens the action menu or bookmarks the document. One-off outcomes travel
 * through a buffered effect channel instead of the state. The category and UUID come from
 * navigation arguments and stay fixed for the view model's lifetime.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import app.analytics.documents.DocumentAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.app.WebViewError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import com.ixbevia.core.resource.withRetry
import com.ixbevia.core.ui.utils.getRequiredArg
import com.ixbevia.feature.documents.ui.documentcenter.DocumentActionRoute
import com.ixbevia.feature.documents.utils.DocumentScreen
import com.ixbevia.feature.documents.utils.toPrimaryScreen
import app.documents.DocumentUrl
import kotlinx.coroutines.Job
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import repository.DocumentCenterRepository

@HiltViewModel
class DocumentViewerViewModel @Inject constructor(
    private val documentCenterAnalytics: DocumentAnalytics,
    private val documentCenterRepository: DocumentCenterRepository,
    private val errorReporting: ErrorReporting,
    savedStateHandle: SavedStateHandle,
) : UdfViewModel<DocumentViewerViewState, DocumentViewerEvent>() {

    /**
     * Holds only the latest bookmark request, so a new BookmarkDocument can cancel the one before
     * it.
     */
    private var processEventJob: Job? = null
    /**
     * Kept so that a reload can cancel a fetch that is still running, leaving one collector
     * writing the URL state at a time.
     */
    private var fetchDocumentInfoJob: Job? = null
    private val documentCategory = savedStateHandle.getRequiredArg<DocumentCategory>("document_category")
    private val documentUuid = savedStateHandle.getRequiredArg<String>("document_uuid")

    /**
     * Starts with only the UUID, so the state carries the document's identity before any URL
     * arrives.
     */
    private val uiStateFlow: MutableStateFlow<DocumentViewerViewState> = MutableStateFlow(
        DocumentViewerViewState(documentUuid = documentUuid),
    )

    val uiState: StateFlow<DocumentViewerViewState> = uiStateFlow

    private val effectChannel = Channel<DocumentViewerEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each effect to a single collector, and the buffer holds effects sent
     * while no collector is active.
     */
    val effectFlow: Flow<DocumentViewerEffect> = effectChannel.receiveAsFlow()

    /**
     * The fetch starts at construction, so the URL load begins before the screen sends any event.
     */
    init {
        fetchDocumentInfo()
    }

    /**
     * Any change to the loading flag also clears the earlier web-view error, so a new page load
     * does not keep showing an old failure.
     */
    private fun setWebViewLoading(isWebViewLoading: Boolean) {
        uiStateFlow.update {
            it.copy(
                webViewLoading = isWebViewLoading,
                webViewException = null,
            )
        }
    }

    /**
     * Cancelling first means a ReloadDocumentInfo during a fetch restarts it, instead of two
     * collectors racing on the state.
     */
    private fun fetchDocumentInfo() {
        fetchDocumentInfoJob?.cancel()
        fetchDocumentInfoJob = viewModelScope.launch {
            documentCenterRepository.getDocumentUrl(
                documentUuid,
            ).catchErrorsAsResource()
                .withRetry().collect { resource ->
                    when (resource) {
                        is Resource.Loading -> showLoading()
                        is Resource.Success -> setDocumentUrl(resource.data)
                        is Resource.Error -> showError(resource.cause)
                    }
                }
        }
    }

    /**
     * Uses copy, so a URL that was already loaded stays in the state next to the error.
     */
    private fun showError(error: Throwable) {
        uiStateFlow.update { it.copy(isDocumentUrlLoading = false, exception = error) }
    }

    private fun showLoading() {
        uiStateFlow.update { it.copy(isDocumentUrlLoading = true, exception = null) }
    }

    /**
     * Builds a fresh state rather than copying the old one, so every field other than the UUID and
     * URL takes its constructor default.
     */
    private fun setDocumentUrl(documentUrl: DocumentUrl) {
        uiStateFlow.value = DocumentViewerViewState(documentUuid = documentUuid, documentUrl = documentUrl)
    }

    private fun onWebViewError(
        errorCode: Int?,
        errorDescription: String?,
        userAgent: String?,
    ) {
        val error = WebViewError(
            errorCode = errorCode,
            description = errorDescription,
            userAgent = userAgent,
        )
        // Only a breadcrumb is recorded here; the screen learns of the failure through
        // webViewException in the state.
        errorReporting.recordBreadcrumb(error.message)
        uiStateFlow.update {
            it.copy(webViewLoading = false, webViewException = error)
        }
    }

    override fun processEvent(event: DocumentViewerEvent) {
        when (event) {
            is WebViewLoading -> setWebViewLoading(event.isWebViewLoading)
            is WebViewErrorEvent -> onWebViewError(
                errorCode = event.errorCode,
                errorDescription = event.errorDescription,
                userAgent = event.userAgent,
            )

            is ReloadDocumentInfo -> fetchDocumentInfo()
            // ScreenViewed and OpenDocumentAction are matched by equality rather than by type.
            ScreenViewed -> documentCenterAnalytics.trackScreenView(documentCategory.toPrimaryScreen())
            // The action-menu analytics event is tracked before the route is sent.
            OpenDocumentAction -> {
                documentCenterAnalytics.trackActionMenuOpened(documentCategory.toPrimaryScreen())
                // The UUID read from the state equals the navigation argument, because
                // setDocumentUrl rebuilds the state with that same UUID.
                effectChannel.trySend(
                    ModalRoute(
                        DocumentActionRoute.DocumentActionRouteBase.WithArgs(
                            category = documentCategory,
                            documentUuid = uiStateFlow.value.documentUuid,
                            documentScreen = DocumentScreen.VIEWER,
                        ),
                    ),
                ).getOrThrow()
            }

            is BookmarkDocument -> {
                // After two quick bookmark taps, only the second request keeps running and can
                // surface an error banner.
                processEventJob?.cancel()
                processEventJob = viewModelScope.launch {
                    documentCenterRepository.setDocumentBookmarked(
                        event.documentUuid,
                    ).catchErrorsAsResource()
                        .collect { resource ->
                            // Only failures are surfaced; loading and success need no UI change here.
                            when (resource) {
                                is Resource.Error -> effectChannel.trySend(
                                    ShowErrorBanner(resource.cause),
                                ).getOrThrow()

                                is Resource.Loading,
                                is Resource.Success,
                                -> Unit
                            }
                        }
                }
            }
        }
    }
}
