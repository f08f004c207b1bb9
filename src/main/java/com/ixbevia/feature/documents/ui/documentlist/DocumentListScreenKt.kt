@file:JvmName("DocumentListScreenKt")

package com.ixbevia.feature.documents.ui.documentlist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.LoadingView
import com.ixbevia.core.ui.composable.common.PullRefreshContainer
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.StatusMessage
import com.ixbevia.core.ui.composable.common.banner.LocalBannerManager
import com.ixbevia.core.ui.composable.common.modal.rememberModalNavController
import com.ixbevia.core.ui.composable.error.ErrorContent
import com.ixbevia.core.ui.effects.RunOnce
import com.ixbevia.feature.documents.R
import com.ixbevia.feature.documents.ui.documentaction.DocumentActionModalHost
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterRoute

/**
 * Wires the list to its view model. State drives the content, one-shot effects go to
 * DocumentFlowCollector, and document actions open in the modal host for parent.
 */
@Composable
fun DocumentListScreen(
    parent: DocumentCenterRoute.DocumentCenter,
    viewModel: DocumentListViewModel = hiltViewModel(),
    onClick: (String, DocumentCategory, String) -> Unit
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    // A bound reference like viewModel::processEvent is a new object each time it is evaluated.
    // Remembering it per view model gives children the same eventProcessor, so the remembered
    // callbacks keyed on it stay valid.
    val eventProcessor = remember(viewModel) { viewModel::processEvent }
    val context = LocalContext.current
    val bannerManager = LocalBannerManager.current
    val modalNavController = rememberModalNavController()

    // The collector captures onClick, context and the other values when the effect starts. A later
    // change to any of them is not seen until viewModel.events changes or the screen leaves and
    // re-enters composition.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect(
            DocumentFlowCollector(
                onClick = onClick,
                bannerManager = bannerManager,
                context = context,
                navController = modalNavController,
                parent = parent
            )
        )
    }

    DocumentListContent(
        viewState = state.readState(),
        eventProcessor = eventProcessor
    )

    // Turns a selected uuid from the modal host into BookmarkDocument. It is rebuilt only when
    // eventProcessor changes.
    val onDocumentSelected = remember(eventProcessor) { eventProcessor.emitDocumentSelected() }

    DocumentActionModalHost(parent, modalNavController, onDocumentSelected)
}

@Composable
private fun DocumentListContent(
    viewState: DocumentListViewState,
    eventProcessor: (DocumentListViewEvent) -> Unit
) {
    // Children of this Box are drawn in order, so later states draw over earlier ones: list,
    // locked message, error, loading view, empty message.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("document_template_screen")
    ) {
        SafeAnimatedVisibility(
            viewState.documents,
            enter = fadeIn(),
            exit = fadeOut()
        ) { documents ->
            RunOnce { eventProcessor(ScreenShown) }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PullRefreshContainer(
                    isRefreshing = viewState.isRefreshing,
                    onRefresh = { eventProcessor(Refresh) }
                ) {
                    renderLazyColumn(documents, viewState, eventProcessor)
                }
            }
        }

        AnimatedVisibility(
            visible = viewState.templatesLocked,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("document_template_screen/templates_locked"),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            StatusMessage(
                stringResource(R.string.document_templates_locked_title),
                stringResource(R.string.document_templates_locked_message),
                R.drawable.documents_templates_locked,
                variant = 1
            )
            // ScreenShown is also sent from the list and the empty state, so it is reported
            // whichever of these three states appears.
            RunOnce { eventProcessor(ScreenShown) }
        }

        SafeAnimatedVisibility(
            viewState.error,
            enter = fadeIn(),
            exit = fadeOut()
        ) { exception ->
            ErrorContent(
                exception,
                onButtonClick = { _: String, _: ElementStyle -> eventProcessor(Retry) }
            )
        }

        AnimatedVisibility(
            visible = viewState.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            LoadingView(Modifier.size(200.dp), viewState.loadingAnimation)
        }

        AnimatedVisibility(
            visible = viewState.isEmpty,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("document_template_screen/empty_screen"),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            StatusMessage(
                stringResource(R.string.document_empty_title),
                stringResource(R.string.document_empty_message),
                R.drawable.documents_empty,
                variant = 1
            )
            RunOnce { eventProcessor(ScreenShown) }
        }
    }
}

/**
 * Reading value here subscribes this composition to the state, so every new view state recomposes
 * the content.
 */
private fun State<DocumentListViewState>.readState(): DocumentListViewState = value

/**
 * Adapts the event sink to a uuid callback. Selecting "abc" sends BookmarkDocument("abc").
 */
private fun ((DocumentListViewEvent) -> Unit).emitDocumentSelected(): (String) -> Unit = { documentUuid ->
    this(BookmarkDocument(documentUuid))
}
