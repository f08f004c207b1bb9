package session

import app.zen.BusinessEntity
import entitlement.Entitlements

/**
 * The signed-in user, their account and the active business entity; entitlements stay null until
 * they have loaded for that entity.
 */
data class UserSession(
    val accountUuid: String,
    val userUuid: String,
    val email: String,
    val businessEntity: BusinessEntity,
    val entitlements: Entitlements? = null,
    /** The session's tokens, where the source that made this session holds them. */
    val accessToken: String? = null,
    val refreshToken: String? = null,
) {
    val businessEntityUuid: String get() = businessEntity.uuid
}
