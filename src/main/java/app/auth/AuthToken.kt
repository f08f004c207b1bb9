/*
 * Serializable token set whose serial name is set explicitly and whose expiry timestamp goes
 * through OffsetDateTimeSerializer; only refreshToken may be null.
 */
package app.auth

import app.serialization2.OffsetDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
@SerialName("com.ixbevia.core.auth.domain.AuthToken")
data class AuthToken constructor(
	val accessToken: String,
	val refreshToken: String?,
	val idToken: String,
	@Serializable(with = OffsetDateTimeSerializer::class) val expiresAt: OffsetDateTime,
)
