/*
 * Singleton view event with no payload, forwarded like any other ZenWebviewViewEvent.
 */
package com.ixbevia.core.ui.composable.common.webview

public data object ClearWebViewErrors : ZenWebviewViewEvent
