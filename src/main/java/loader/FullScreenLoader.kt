package loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.loading.LoadingSpinner

/**
 * A spinner in a dialog over the whole screen; back and outside taps reach [onDismissRequest].
 */
@Composable
fun FullScreenLoader(onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        LoadingSpinner()
    }
}
