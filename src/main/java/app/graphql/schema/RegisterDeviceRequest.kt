package app.graphql.schema

import app.graphql.Y_2

/**
 * pushToken has no default and allows null inside Y_2; callers must pass it.
 */
public data class RegisterDeviceRequest(
  public val userUuid: String,
  public val deviceId: String,
  public val pushToken: Y_2<String?>,
)
