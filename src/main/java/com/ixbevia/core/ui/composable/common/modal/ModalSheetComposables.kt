/*
 * Bundles ready-made composable lambdas in a companion object, for previews that exercise modal
 * sheets. In showSheetPreview a remembered isShown flag drives the flow: the button sets it, the
 * next composition adds ModalSheetLayout with longSheetContent, and its onDismiss clears the flag
 * so the sheet leaves composition. navHostPreview builds a controller named ROOT whose buttons
 * navigate to FULL or WRAP, and the nav host builder maps those routes to sheetContentA and
 * sheetContentB. Both interactive previews also compose ModalSheetHost and InteractivePreviewHint
 * next to their content.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.ui.composable.preview.InteractivePreviewHint
import com.ixbevia.core.ui.utils.rememberNamedNavController
import app.design.theme.ZbTheme

/**
 * Declares no members of its own, so callers reach every lambda through the companion, for example
 * ModalSheetComposables.showSheetPreview.
 */
interface ModalSheetComposables {

    companion object {

        /**
         * Ignores the back stack entry, drag state and padding and draws nothing. It fits wherever
         * this three-argument sheet content type is required but no content should be shown.
         */
        val emptySheetContent: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> }

        /**
         * Only calls ModalSheetHost with its default arguments, with no button or state around it.
         */
        val sheetLayoutPreview: @Composable () -> Unit = { ModalSheetHost() }

        // Long scrolling content used to demonstrate the sheet layout
        val longSheetContent: @Composable (PaddingValues) -> Unit = { padding ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Twenty identical rows; the enclosing column applies the padding passed in, so
                // the rows sit inside whatever insets the caller gives.
                repeat(20) { Text("ModalSheetLayout") }
            }
        }

        /**
         * The remembered isShown survives recomposition but starts as false again whenever this
         * preview enters composition anew.
         */
        val showSheetPreview: @Composable ColumnScope.() -> Unit = {
            var isShown by remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("ModalSheetLayout", style = ZbTheme.typography.titleMedium)
                PrimaryButton(text = "Show sheet") { _, _ -> isShown = true }
            }
            if (isShown) {
                // Composed only while isShown is true. Dismissal works by dropping this call from
                // the tree rather than by any hide call.
                ModalSheetLayout(
                    onDismiss = { isShown = false },
                    isFullScreen = true,
                    content = longSheetContent
                )
            }
            InteractivePreviewHint()
            ModalSheetHost()
        }

        /**
         * Discards all three arguments; the FULL route renders this.
         */
        val sheetContentA: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewFullSheetWithModalSheetNavHost() }

        val sheetContentB: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewPrimarySheetWrap() }

        // Buttons that open the "FULL" and "WRAP" sheet routes of the nav host
        val navHostPreview: @Composable ColumnScope.() -> Unit = {
            val navController = rememberNamedNavController(rememberModalSheetNavController(), "ROOT")

            Box {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("ModalSheetNavHost", style = ZbTheme.typography.titleMedium)
                    // These route strings must match the ones registered in the builder below
                    // exactly, or navigate finds no destination.
                    PrimaryButton(text = "Full screen sheet") { _, _ -> navController.navigate("FULL") }
                    PrimaryButton(text = "Content wrap sheet") { _, _ -> navController.navigate("WRAP") }
                }
                // Only composables inside this block can read LocalSheetLabel as "Hello!".
                // ModalSheetHost below sits outside the block and does not get this value.
                CompositionLocalProvider(LocalSheetLabel provides "Hello!") {
                    ModalSheetNavHost(
                        navController = navController,
                        builder = {
                            sheetFullScreen(route = "FULL", content = sheetContentA)
                            sheetWrapContent(route = "WRAP", content = sheetContentB)
                        }
                    )
                }
                // As the last child of the Box it is drawn above the buttons and the nav host.
                ModalSheetHost()
            }
            InteractivePreviewHint()
        }

        val sheetContentC: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewFullSheetWithModalSheetNavHost() }

        val sheetContentD: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewPrimarySheetWrap() }

        val sheetContentE: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewFullSheetWithModalSheetNavHost() }

        val sheetContentF: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
            { _, _, _ -> PreviewPrimarySheetWrap() }

    }
}
