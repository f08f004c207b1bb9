/*
 * Resets the view model state first, then reloads the web view holder.
 */
package com.ixbevia.core.ui.composable.common.webview

internal fun resetViewState(
    viewModel: ZenWebviewViewModel,
    state: WebViewStateHolder,
) {
    viewModel.processEvent(ResetViewState)
    state.reload()
}
