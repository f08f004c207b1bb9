package com.ixbevia.app.features.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ixbevia.feature.calsanex.calsanex.CalsaNexScreen
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsScreen
import com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerScreen
import com.ixbevia.feature.formation.ui.FormationTrackerScreen

/**
 * The dashboard's pages that other features own: the product suite, product details, the formation
 * tracker and the document viewer. DashboardScreen adds them to its graph once those screens are
 * built.
 */
internal fun NavGraphBuilder.dashboardFeatureDestinations(
    hostRoute: DashboardRoute.DashboardGraph,
    contentPadding: PaddingValues,
) {
    composable(DashboardRoute.CalsaNex.resolvePath(hostRoute)) {
        CalsaNexScreen(parent = hostRoute, paddingValues = contentPadding)
    }
    composable(DashboardRoute.FormationTracker.resolvePath(hostRoute)) {
        FormationTrackerScreen(paddingValues = contentPadding)
    }
    composable(
        DashboardRoute.DocumentViewer.Default.resolvePath(hostRoute),
        DashboardRoute.DocumentViewer.Default.navArguments,
    ) {
        DocumentViewerScreen(parent = hostRoute, paddingValues = contentPadding)
    }
    composable(
        DashboardRoute.ProductDetails.Default.resolvePath(hostRoute),
        DashboardRoute.ProductDetails.Default.navArguments,
    ) { entry ->
        val args = DashboardRoute.ProductDetails.WithArgs.fromBundle(entry)
        ProductDetailsScreen(hostRoute, args.productSlug, args.productName, contentPadding)
    }
}
