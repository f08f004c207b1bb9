/*
 * Builds the modal sheet navigation for product details: a full-screen checkout sheet and a
 * full-screen web view sheet, with each route resolved under the given parent path. When checkout
 * completes, a coroutine collapses the checkout sheet and only then calls onDismiss. The web view
 * sheet does no rendering itself and hands its back stack entry, sheet state and padding to
 * ProductDetailsModalSingletons.modalContentLambda.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.sheetFullScreen
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ixbevia.feature.checkout.ui.CheckoutScreen
import kotlinx.coroutines.launch
import app.path.BasePath

/**
 * Modal sheet nav host for the product details flow, with a checkout sheet and a web view sheet.
 */
@Composable
fun ProductDetailsModalHost(
    parent: BasePath,
    navController: NavHostController,
    onDismiss: () -> Unit,
    onConfirmationScreenViewed: () -> Unit,
) {
    // The scope belongs to this composition, so leaving composition cancels a pending collapse and
    // its onDismiss call.
    val coroutineScope = rememberCoroutineScope()
    ModalSheetNavHost(
        navController = navController,
    ) {
        // Only the checkout sheet turns on the content scrim, and its route and arguments come
        // from CheckoutRoute resolved against parent.
        sheetFullScreen(ProductDetailsRoute.CheckoutRoute.resolvePath(parent), ProductDetailsRoute.CheckoutRoute.navArguments, showContentScrim = true) { _, checkoutSheetState, contentPadding ->
            Column(modifier = Modifier.padding(top = 10.dp)) {
                CheckoutScreen(
                    contentPadding = contentPadding,
                    parent = parent,
                    onCheckoutComplete = {
                        // Collapse the sheet, then invoke onDismiss.
                        coroutineScope.launch {
                            checkoutSheetState.animateToCollapsed()
                            // This runs after animateToCollapsed returns, so the dismiss callback
                            // never fires while the sheet is still open.
                            onDismiss()
                        }
                    },
                    onConfirmationScreenViewed = onConfirmationScreenViewed::invoke,
                )
            }
        }
        // This sheet keeps the default scrim setting and takes its route and arguments from
        // WebViewRoute resolved against parent.
        sheetFullScreen(
            route = ProductDetailsRoute.WebViewRoute.resolvePath(parent),
            arguments = ProductDetailsRoute.WebViewRoute.navArguments,
        ) { backStackEntry, sheetState, contentPadding ->
            ProductDetailsModalSingletons.modalContentLambda(backStackEntry, sheetState, contentPadding)
        }
    }
}
