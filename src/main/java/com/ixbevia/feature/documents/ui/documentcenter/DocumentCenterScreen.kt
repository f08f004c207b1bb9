/*
 * Builds the document center from two nested navigation hosts. The outer host switches between a
 * list area and a document viewer, and the inner host switches between the business record and
 * template lists through a tab row. DocumentCenterViewModel supplies the view state and an event
 * flow. List screens report an opened document to that model with OpenDocumentViewer, and the
 * outer host navigates whenever the event flow emits a Route. Both list view models are created at
 * the outer level, so the viewer's close callback can reach the business list the user came from.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.core.ui.utils.navigateSingleTopFromStart
import com.ixbevia.core.ui.utils.throttleBefore
import com.ixbevia.feature.documents.ui.documentlist.BusinessRecordDocumentListViewModel
import com.ixbevia.feature.documents.ui.documentlist.DocumentListScreen
import com.ixbevia.feature.documents.ui.documentlist.OptimisticRefreshDocument
import com.ixbevia.feature.documents.ui.documentlist.TemplateDocumentListViewModel
import com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerScreen
import com.ixbevia.feature.documents.utils.slideInFromLeft
import com.ixbevia.feature.documents.utils.slideInFromRight
import com.ixbevia.feature.documents.utils.slideOutToLeft
import com.ixbevia.feature.documents.utils.slideOutToRight
import app.nav.PushNavHost
import resources.R
import app.path.BasePath
import tabs.AppTabRow
import tabs.TabItem
import app.design.theme.ZbTheme

@Composable
fun DocumentCenterScreen(
    parent: BasePath,
    contentPadding: PaddingValues,
) {
    // Applies contentPadding once around the whole host, so neither nested host needs its own
    // insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
    ) {
        DocumentCenterNavHost(parent)
    }
}

/**
 * Owns the outer back stack: it turns model events into navigation and wires the viewer's result
 * back into the business list.
 */
@Composable
private fun DocumentCenterNavHost(
    parent: BasePath,
    model: DocumentCenterViewModel = hiltViewModel<DocumentCenterViewModel>()
) {
    val state by model.stateFlow.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    // Every route below is resolved against this value, so all destinations are scoped under the
    // given parent path.
    val hostRoute = DocumentCenterRoute.DocumentCenter(parent)

    // Obtained here rather than inside a destination, so the viewer callback and the list screen
    // share the same business list instance.
    val businessVM = hiltViewModel<BusinessRecordDocumentListViewModel>()
    val templateVM = hiltViewModel<TemplateDocumentListViewModel>()

    // Keyed on the flow instance, so collection restarts only if the model exposes a different
    // flow. The lambda returns 1000 only when both the previous and next events are Route, and any
    // other pairing gets 0. The when block handles Route only.
    LaunchedEffect(model.eventFlow) {
        // Consecutive navigation events are debounced by one second
        model.eventFlow
            .throttleBefore({ previous, next -> if (previous is Route && next is Route) 1000L else 0L })
            .collect { event ->
                when (event) {
                    is Route -> navController.navigate(event.target.resolvePath(hostRoute))
                }
            }
    }

    // Starts on the list area; the viewer is only reached through a Route event.
    PushNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = DocumentCenterRoute.BusinessRecordsList.resolvePath(hostRoute),
        route = hostRoute.path,
    ) {
        composable(DocumentCenterRoute.BusinessRecordsList.resolvePath(hostRoute)) {
            DocumentListNavHost(hostRoute, businessVM, templateVM, state, model::processEvent)
        }
        composable(
            route = DocumentCenterRoute.DocumentViewer.resolvePath(hostRoute),
            arguments = DocumentCenterRoute.DocumentViewer.arguments,
        ) {
            // With refreshList true, the business list gets OptimisticRefreshDocument before the
            // pop, so it is already updating when it reappears. The template list is never
            // refreshed here.
            DocumentViewerScreen(hostRoute) { refreshList ->
                if (refreshList) {
                    businessVM.onEvent(OptimisticRefreshDocument)
                }
                navController.popBackStack()
            }
        }
    }
}

/**
 * Title, business record and template document lists, and the tab row switching between them.
 */
@Composable
private fun DocumentListNavHost(
    hostRoute: DocumentCenterRoute.DocumentCenter,
    businessVM: BusinessRecordDocumentListViewModel,
    templateVM: TemplateDocumentListViewModel,
    state: DocumentCenterViewState,
    onEvent: (DocumentCenterNavigable) -> Unit,
) {
    // A separate controller keeps tab switches out of the outer back stack, so back from the
    // viewer returns to whichever tab was showing.
    val navController = rememberNavController()
    // A back dispatcher owner must be present in the composition
    requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    val context = LocalContext.current
    // Seeded from state only on first composition. rememberSaveable keeps the chosen tab across
    // recreation, and later state changes do not reset it.
    var selectedTab by rememberSaveable { mutableIntStateOf(state.getTemplateIndex()) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.document_center_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ZbTheme.typography.titleLarge,
                )
            }
            // The inner start destination comes from state.destination. This should agree with the
            // tab index seeded above, or the highlighted tab and the shown list can differ at
            // first.
            NavHost(
                navController = navController,
                startDestination = state.destination.resolvePath(hostRoute),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp),
                route = hostRoute.path,
            ) {
                // The business list slides in and out on the left and the template list on the
                // right, so switching tabs reads as horizontal movement between them.
                composable(
                    route = DocumentCenterRoute.BusinessRecordsList.resolvePath(hostRoute),
                    enterTransition = { forwardEnterTransition(this) },
                    exitTransition = { forwardExitTransition(this) },
                ) {
                    // The current Context travels inside the event, so the model receives it
                    // together with the document's uuid, category and file name.
                    DocumentListScreen(hostRoute, businessVM) { documentUuid, documentCategory, fileName ->
                        onEvent(OpenDocumentViewer(context, documentUuid, documentCategory, fileName))
                    }
                }
                composable(
                    route = DocumentCenterRoute.TemplatesList.resolvePath(hostRoute),
                    enterTransition = { backEnterTransition(this) },
                    exitTransition = { backExitTransition(this) },
                ) {
                    DocumentListScreen(hostRoute, templateVM) { documentUuid, documentCategory, fileName ->
                        onEvent(OpenDocumentViewer(context, documentUuid, documentCategory, fileName))
                    }
                }
            }
        }
        // This is a sibling of the Column inside the same Box, so the tab row overlays the bottom
        // of the lists instead of taking layout space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            // A tab click does two separate things: the TabItem action navigates, and
            // onTabSelected moves the indicator.
            AppTabRow(
                modifier = Modifier.padding(16.dp),
                tabs = listOf(
                    TabItem(stringResource(R.string.document_center_tab_business_records)) {
                        navController.navigateSingleTopFromStart(DocumentCenterRoute.BusinessRecordsList.resolvePath(hostRoute))
                    },
                    TabItem(stringResource(R.string.document_center_tab_templates)) {
                        navController.navigateSingleTopFromStart(DocumentCenterRoute.TemplatesList.resolvePath(hostRoute))
                    },
                ),
                selectedTabIndex = selectedTab,
                onTabSelected = { selectedTab = it },
                indicatorHeight = 3.dp,
            )
        }
    }
}

// --- Transition lambdas for slide animations ---

private fun forwardEnterTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    slideInFromLeft()

/**
 * Each helper ignores its scope and returns a fixed slide, so the direction depends only on which
 * destination uses it.
 */
private fun forwardExitTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutToLeft()

private fun backEnterTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition =
    slideInFromRight()

private fun backExitTransition(scope: AnimatedContentTransitionScope<*>): ExitTransition =
    slideOutToRight()
