/*
 * Exposes a required ID token alongside an access token that may be null.
 */
package com.ixbevia.core.ui.composable.common.webview

public interface WebviewTokens {
  public val idToken: String
  public val accessToken: String?
}
