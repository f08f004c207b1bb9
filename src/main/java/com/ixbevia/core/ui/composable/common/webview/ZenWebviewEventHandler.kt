/*
 * Function object forwarding each view event unchanged to the view model's processEvent.
 */
package com.ixbevia.core.ui.composable.common.webview

internal class ZenWebviewEventHandler(private val viewModel: ZenWebviewViewModel) :
    (ZenWebviewViewEvent) -> Unit {
    override operator fun invoke(event: ZenWebviewViewEvent) {
        viewModel.processEvent(event)
    }
}
