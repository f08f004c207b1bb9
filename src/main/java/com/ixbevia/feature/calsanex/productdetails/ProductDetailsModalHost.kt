package com.ixbevia.feature.calsanex.productdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.sheet
import com.ixbevia.feature.checkout.ui.CheckoutScreen
import kotlinx.coroutines.launch
import navigation.NavigationController
import app.path.BasePath
import units.Dimens

/**
 * Modal sheet nav host for the product details flow, with a checkout sheet and a web view sheet.
 */
@Composable
fun ProductDetailsModalHost(
    parent: BasePath,
    navController: NavigationController,
    onDismiss: () -> Unit,
    onConfirmationScreenViewed: () -> Unit,
) {
    // Tied to this composable; its jobs are cancelled when the host leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ModalSheetNavHost(
        navController = navController,
    ) {
        // Only the checkout sheet sets isModal; the web view sheet keeps the default.
        sheet(ProductDetailsModalRoute.CheckoutRoute.route(parent), isModal = true) { _, checkoutSheetState, contentPadding ->
            Column(modifier = Modifier.padding(top = Dimens.dp(10))) {
                CheckoutScreen(
                    paddingValues = contentPadding,
                    parent = parent,
                    onBackClicked = {
                        // Collapse the sheet, then invoke onDismiss.
                        coroutineScope.launch {
                            // onDismiss runs only after the collapse returns. If this scope is
                            // cancelled mid-collapse, onDismiss may never run.
                            checkoutSheetState.animateToCollapsed()
                            onDismiss()
                        }
                    },
                    onConfirmationScreenViewed = onConfirmationScreenViewed::invoke,
                )
            }
        }
        // Both routes derive from parent. The declared arguments reach ProductWebViewSheet through
        // backStackEntry.
        sheet(
            route = ProductDetailsModalRoute.WebViewRoute.route(parent),
            arguments = ProductDetailsModalRoute.WebViewRoute.arguments,
        ) { backStackEntry, _, contentPadding ->
            ProductWebViewSheet(
                backStackEntry = backStackEntry,
                contentPadding = contentPadding,
            )
        }
    }
}
