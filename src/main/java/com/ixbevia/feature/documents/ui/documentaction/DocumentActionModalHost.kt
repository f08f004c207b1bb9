/*
 * Shows a document action bottom sheet as the only destination in a modal sheet navigation host.
 * The composable remembers one coroutine scope and one activity launcher and hands both to
 * buildActionSheet, which registers the sheet route for the given parent path. The sheet's
 * bookmark and dismiss actions launch on that shared scope, and each one ends by collapsing the
 * sheet.
 */
package com.ixbevia.feature.documents.ui.documentaction

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.path.BasePath
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.sheetWrapContent
import com.ixbevia.core.ui.utils.rememberCacheAwareActivityLauncher
import com.ixbevia.feature.documents.ui.documentcenter.DocumentActionRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DocumentActionModalHost(
    parent: BasePath,
    navController: NavHostController,
    onBookmarkDocument: (String) -> Unit,
) {
    // Animating the sheet is a suspend call, so the click callbacks need this scope, which
    // survives recomposition, to launch into.
    val sheetCoroutineScope: CoroutineScope = rememberCoroutineScope()
    // This is handed to the modal as its share launcher.
    val activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberCacheAwareActivityLauncher()

    ModalSheetNavHost(
        navController = navController,
    ) {
        buildActionSheet(
            parent = parent,
            activityResultLauncher = activityResultLauncher,
            sheetCoroutineScope = sheetCoroutineScope,
            onBookmarkDocument = onBookmarkDocument,
            navGraphBuilder = this,
        )
    }
}

/**
 * The route is resolved against parent, so the same sheet destination can be registered under
 * different parent paths, while the argument definitions stay fixed.
 */
private fun buildActionSheet(
    parent: BasePath,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    sheetCoroutineScope: CoroutineScope,
    onBookmarkDocument: (String) -> Unit,
    navGraphBuilder: NavGraphBuilder,
) = navGraphBuilder.sheetWrapContent(
    route = DocumentActionRoute.DocumentActionRouteBase.resolvePath(parent),
    arguments = DocumentActionRoute.DocumentActionRouteBase.arguments,
) { _, sheetState, padding ->
    val handleBookmarkDocumentClick: (String) -> Unit = { documentUuid ->
        sheetCoroutineScope.launch {
            // The bookmark handler runs first, and the sheet collapses only after the handler
            // returns within the same coroutine.
            onBookmarkDocument(documentUuid)
            sheetState.animateToCollapsed()
        }
    }

    // Dismissing only collapses the sheet and does not call onBookmarkDocument.
    val hideSheet: () -> Unit = {
        sheetCoroutineScope.launch {
            sheetState.animateToCollapsed()
        }
    }

    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The grab bar comes first in the top-aligned column, so it sits above the action content.
        SheetGrabBar()
        DocumentActionModal(
            shareLauncher = activityResultLauncher,
            onBookmarkDocument = handleBookmarkDocumentClick,
            onDismiss = hideSheet,
        )
    }
}
