/*
 * Opens a document URI in an external viewer through a chooser and supplies a result launcher
 * whose callback clears the documents cache once the viewer returns. Launch failures are caught
 * and reported through a callback instead of being thrown.
 */
package com.ixbevia.core.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ixbevia.core.errors.zb.app.NativeDocumentViewerError
import com.ixbevia.core.utils.clearDocumentsCache

fun ManagedActivityResultLauncher<Intent, ActivityResult>.launchDocumentViewer(
    uri: Uri,
    onFail: (NativeDocumentViewerError) -> Unit
) {
    // Any exception thrown while building or launching the intent is wrapped in a
    // NativeDocumentViewerError and passed to onFail.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Assigning flags replaces any existing ones, so read permission on the URI is the only
        // flag set; the receiving app uses it to read a content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val chooser = Intent.createChooser(intent, null)
        this.launch(chooser)
    }.onFailure {
        val errorType = NativeDocumentViewerError(it)
        onFail(errorType)
    }
}

@Composable
fun rememberCacheAwareActivityLauncher(): ManagedActivityResultLauncher<Intent, ActivityResult> {
    val context: Context = LocalContext.current
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs on every result and ignores the result code, so the cache is cleared after each
        // launch returns.
        context.clearDocumentsCache()
    }
}
