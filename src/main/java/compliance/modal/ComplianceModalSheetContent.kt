/*
 * Renders the web-view sheet destination. It reads the url argument from the back stack entry,
 * Base64-decodes it, and shows the page in a web view below a grab bar, with the sheet's content
 * padding applied.
 */
package compliance.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.utils.decodeBase64Utf8

object ComplianceModalSheetContent {
    val content: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit =
        { navBackStackEntry, _, contentPadding ->
            val address = navBackStackEntry.arguments?.getString("url")
            Column {
                SheetGrabBar()
                ZenWebViewWrapper(
                    state = rememberWebViewState(
                        url = address?.decodeBase64Utf8().orEmpty(),
                    ),
                    paddingValues = contentPadding,
                )
            }
        }
}
