/*
 * Hosts two modal bottom sheets for a CalsaNex parent route, a checkout sheet and a PDF viewer
 * sheet, inside one sheet navigation host driven by the given controller. Both sheet routes are
 * built from the parent, and both sheets share one draggable flag. Closing checkout hides its
 * sheet and only then calls onDismiss. A String extension turns PDF addresses into a viewer
 * address that can be embedded.
 */
package com.ixbevia.feature.products.calsanex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.hideSheet
import com.ixbevia.core.ui.composable.common.modal.modalSheet
import com.ixbevia.feature.products.productcheckout.productCheckoutScreen
import kotlinx.coroutines.launch
import sheet.SheetBehavior

@Composable
fun CalsaNexModalHost(
    parent: CalsaNexRoute,
    navController: NavHostController,
    onDismiss: () -> Unit,
) {
    // The scope belongs to the composition, so a pending hide-then-dismiss coroutine is cancelled
    // if this host leaves composition.
    val scope = rememberCoroutineScope()
    // The flag is read once per composition, and the same value goes to both sheets.
    val sheetDraggable = SheetBehavior.isDraggable

    ModalSheetNavHost(
        navHostController = navController,
    ) {
        // Deriving the route from parent keeps this checkout destination separate for each parent.
        modalSheet(
            route = CalsaNexModalRoute.Checkout.route(parent),
            draggable = sheetDraggable,
            sheetContent = { _, checkoutSheetState, contentPadding ->
                Column(
                    modifier =
                        Modifier.padding(top = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    productCheckoutScreen(
                        parent = parent,
                        contentPadding = contentPadding,
                        onBack =
                            {
                                // Hide the sheet first, then leave the host
                                scope.launch {
                                    // Both calls run in sequence in one coroutine, so onDismiss
                                    // runs only after hideSheet returns, and it is skipped if
                                    // hideSheet throws.
                                    checkoutSheetState.hideSheet()
                                    onDismiss()
                                }
                            },
                    )
                }
            },
        )

        // This destination declares navigation arguments, and PdfSheetContent reads them from the
        // back stack entry, while the checkout sheet ignores its entry.
        modalSheet(
            route = CalsaNexModalRoute.PdfViewer.route(parent),
            arguments = CalsaNexModalRoute.PdfViewer.arguments,
            draggable = sheetDraggable,
            sheetContent = { backStackEntry, _, contentPadding ->
                PdfSheetContent(backStackEntry, contentPadding)
            },
        )
    }
}

// Wraps PDF links in the Google Drive viewer URL so they can be shown embedded.
fun String.pdfSupportedUrl(): String {
    val canBeViewedInViewer = this.lowercase().contains(".pdf")
    return if (canBeViewedInViewer) {
        "https://drive.google.com/viewerng/viewer?embedded=true&url=$this"
    } else {
        // A string without ".pdf" comes back unchanged.
        this
    }
}
