/*
 * Renders the root DialogViewModel's state as a dialog and reports user actions back to it as
 * events. An ErrorDialog becomes a Compose AlertDialog whose title and message come from the
 * error's renderable form. A CustomDialog is built by its provider for the current activity and
 * shown as a platform Dialog. A null state shows nothing.
 */
package com.ixbevia.app.ui.dialog

import androidx.activity.compose.LocalActivity
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.error.RenderableErrorMessage

/** Shows the dialog the root DialogViewModel holds, if any. */
@Composable
fun RootDialogView(viewModel: DialogViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    when (val dialog = state) {
        is ErrorDialog -> {
            val error = with(RenderableErrorMessage) { dialog.error.toRenderable() }
            AlertDialog(
                onDismissRequest = { viewModel.processEvent(DismissRequested) },
                title = { Text(error.title) },
                text = { Text(error.message) },
                confirmButton = {
                    TextButton(onClick = { viewModel.processEvent(ConfirmButtonTapped) }) {
                        Text(stringResource(dialog.confirmButtonTextResId))
                    }
                },
            )
        }
        is CustomDialog -> {
            // Without an activity in this composition, the custom dialog is not built or shown.
            val activity = LocalActivity.current ?: return
            // Keyed on the dialog, so a new CustomDialog disposes the old one, dismissing it,
            // before its own is built and shown.
            DisposableEffect(dialog) {
                val shown = dialog.dialogProvider(activity)
                // A dismissal of the platform dialog reaches the view model as DismissRequested.
                shown.setOnDismissListener { viewModel.processEvent(DismissRequested) }
                shown.show()
                onDispose { shown.dismiss() }
            }
        }
        null -> Unit
    }
}
