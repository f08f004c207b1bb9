/*
 * Suspending source of webview credentials, which may return null instead.
 */
package com.ixbevia.core.ui.composable.common.webview

public interface WebviewAuthProvider {
  public suspend fun fetchAuth(): WebviewAuth?
}
