/*
 * Renders the document list screen. It reads view state from the view model, shows the matching
 * content and routes user actions back through processEvent. DocumentFlowCollector collects
 * one-shot effects from viewModel.events inside a LaunchedEffect and shares the modal sheet
 * controller with DocumentActionModalHost, so ModalRoute effects open sheets in that host.
 * Choosing a document in the host sends BookmarkDocument.
 */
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
import app.errorstate.UnexpectedErrorScreen
import com.ixbevia.core.ui.composable.common.NoContentScreen
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import garralio.RepeatingLottieAnimation
import resources.LottieIds
import com.ixbevia.feature.documents.R
import com.ixbevia.feature.documents.ui.documentaction.DocumentActionModalHost
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterRoute

@Composable
fun DocumentListScreen(
    parent: DocumentCenterRoute.DocumentCenter,
    viewModel: DocumentListViewModel = hiltViewModel(),
    onClick: (String, DocumentCategory, String) -> Unit
) {
    // Collected with lifecycle awareness, so state updates pause while the lifecycle is below
    // started.
    val state = viewModel.getState().collectAsStateWithLifecycle()
    // Remembered per view model so that the remember keys further down stay equal across
    // recompositions and the handlers are not rebuilt.
    val eventProcessor = remember(viewModel) { viewModel::processEvent }
    val context = LocalContext.current
    val bannerManager = BannerViewManagerLocal.current
    val modalNavController = rememberModalSheetNavController()

    // Keyed on the events flow: collection restarts only if the flow instance changes, and it
    // stops when the screen leaves composition. The collector keeps the onClick, context and
    // banner manager captured when this key was launched.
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

    // Turns a document uuid chosen in the modal host into an action: choosing "a1" sends
    // BookmarkDocument("a1").
    val onDocumentSelected = remember(eventProcessor) { eventProcessor.emitDocumentSelected() }

    DocumentActionModalHost(parent, modalNavController, onDocumentSelected)
}

@Composable
private fun DocumentListContent(
    viewState: DocumentListViewState,
    eventProcessor: (DocumentListAction) -> Unit
) {
    // The children overlap in this Box, so several can be visible together if their flags are true
    // at the same time.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("document_template_screen")
    ) {
        // LaunchedEffect is keyed on Unit, so ScreenViewed fires once each time this block enters
        // composition, not on every recomposition.
        SafeAnimatedVisibility(
            viewState.documents,
            enter = fadeIn(),
            exit = fadeOut()
        ) { documents ->
            LaunchedEffect(Unit) { eventProcessor(ScreenViewed) }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A pull gesture sends PullToRefresh, and the indicator follows isPullToRefresh
                // from the view state.
                PullToRefresh(
                    refreshing = viewState.isPullToRefresh,
                    onRefresh = { eventProcessor(PullToRefresh) }
                ) {
                    renderLazyColumn(documents, viewState, eventProcessor)
                }
            }
        }

        AnimatedVisibility(
            visible = viewState.showTemplatesLockedScreen,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("document_template_screen/templates_locked"),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            NoContentScreen(
                stringResource(R.string.document_templates_locked_title),
                stringResource(R.string.document_templates_locked_message),
                imageRes = R.drawable.documents_templates_locked,
            )
            // The locked screen sends the same once-per-appearance ScreenViewed as the list
            // branch.
            LaunchedEffect(Unit) { eventProcessor(ScreenViewed) }
        }

        // The reload callback ignores its string and style arguments, so every retry sends
        // ReloadDocuments.
        SafeAnimatedVisibility(
            viewState.exceptionIfDocumentsMissing,
            enter = fadeIn(),
            exit = fadeOut()
        ) { exception ->
            UnexpectedErrorScreen(
                exception,
                onReloadClicked = { _: String, _: ElementStyle -> eventProcessor(ReloadDocuments) }
            )
        }

        AnimatedVisibility(
            visible = viewState.isInitialLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RepeatingLottieAnimation(Modifier.size(200.dp), LottieIds.loading)
        }

        AnimatedVisibility(
            visible = viewState.isEmptyState,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("document_template_screen/empty_screen"),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            NoContentScreen(
                stringResource(R.string.document_empty_title),
                stringResource(R.string.document_empty_message),
                imageRes = R.drawable.documents_empty,
            )
            // The empty screen also reports ScreenViewed once each time it appears.
            LaunchedEffect(Unit) { eventProcessor(ScreenViewed) }
        }
    }
}

/**
 * Reads the current value during composition, so the caller recomposes when the state changes.
 */
private fun State<DocumentListViewState>.readState(): DocumentListViewState = value

private fun ((DocumentListAction) -> Unit).emitDocumentSelected(): (String) -> Unit = { documentUuid ->
    this(BookmarkDocument(documentUuid))
}
