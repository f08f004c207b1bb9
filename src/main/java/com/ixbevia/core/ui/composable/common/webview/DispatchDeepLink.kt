package com.ixbevia.core.ui.composable.common.webview

import app.deeplink.DeeplinkLink

/**
 * Asks for [link] to be dispatched as a deep link.
 */
data class DispatchDeepLink(val link: DeeplinkLink) : ZenWebviewViewEvent
