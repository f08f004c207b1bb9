package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * pushToken has no default and allows null inside Optional; callers must pass it.
 */
public data class RegisterDeviceRequest(
  public val userUuid: String,
  public val deviceId: String,
  public val pushToken: Optional<String?>,
)
