/*
 * Sealed root of the UI events the view model receives through processEvent.
 */
package com.ixbevia.core.ui.composable.common.webview

public sealed interface ZenWebviewViewEvent
