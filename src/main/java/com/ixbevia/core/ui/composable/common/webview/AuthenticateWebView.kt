/*
 * Effect whose isZenUrl flag gates loading the stored auth state.
 */
package com.ixbevia.core.ui.composable.common.webview

public data class AuthenticateWebView(public val isZenUrl: Boolean) : ZenWebviewEffect
