/*
 * Keeps one RootDialogViewManager across recompositions and builds a new one only when a different
 * eventProcessor is passed.
 */
package com.ixbevia.app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberRootDialogViewManager(
    eventProcessor: (DialogEvent) -> Unit,
): RootDialogViewManager {
    return remember(eventProcessor) {
        RootDialogViewManager(eventProcessor)
    }
}
