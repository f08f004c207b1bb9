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
) {
    val businessEntityUuid: String get() = businessEntity.uuid
}
