package com.ixbevia.app.features.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerScreen

/**
 * The dashboard's page that the documents feature owns: the document viewer, where a document
 * opens when the native viewer falls back. DashboardScreen adds it to its graph once that screen is
 * built.
 */
internal fun NavGraphBuilder.dashboardFeatureDestinations(
    hostRoute: DashboardRoute.DashboardGraph,
    contentPadding: PaddingValues,
) {
    composable(
        DashboardRoute.DocumentViewer.Default.resolvePath(hostRoute),
        DashboardRoute.DocumentViewer.Default.navArguments,
    ) {
        DocumentViewerScreen(parent = hostRoute, paddingValues = contentPadding)
    }
}
