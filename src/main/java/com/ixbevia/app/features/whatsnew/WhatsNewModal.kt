/*
 * Shows a bottom-sheet modal only while the view model's state holds What's New data, and composes
 * nothing when that data is null. A sheet dismissal and the screen's own close request both send
 * Dismiss, which resets the repository and clears the data, removing the modal.
 */
package com.ixbevia.app.features.whatsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.path.BasePath
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import kotlinx.coroutines.launch

/** WhatsNewModal is the Composable responsible for observing the [WhatsNewViewState] and determining which screen to display */
@Composable
fun WhatsNewModal(parent: BasePath, model: WhatsNewViewModel = hiltViewModel()) {
    // Lifecycle-aware collection stops updates while the owner is not at least started.
    val state by model.state.collectAsStateWithLifecycle()
    val modalSheetState = rememberDefaultModalSheetState()
    val scope = rememberCoroutineScope()
    val data = state.whatsNewData

    data?.let {
        val onClose = { model.onEvent(Dismiss) }

        ModalSheetLayout(
            bottomSheetState = modalSheetState,
            onDismiss = onClose
        ) { contentPadding ->
            WhatsNewScreen(
                parent = parent,
                whatsNew = data,
                contentPadding = contentPadding,
                onRequestDismiss = {
                    scope.launch {
                        // The collapse animation finishes first, because sending Dismiss earlier
                        // would clear the data and drop the sheet mid-animation.
                        modalSheetState.animateToCollapsed()
                        onClose()
                    }
                }
            )
        }
    }
}
