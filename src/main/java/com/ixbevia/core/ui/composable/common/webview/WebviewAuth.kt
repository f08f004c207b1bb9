/*
 * Bundles access and ID tokens with account identity and an expiry timestamp.
 */
package com.ixbevia.core.ui.composable.common.webview

import java.time.OffsetDateTime

public data class WebviewAuth(
  val accessToken: String,
  val idToken: String,
  val accountUuid: String,
  val accountEmail: String,
  val expiresAt: OffsetDateTime,
)
