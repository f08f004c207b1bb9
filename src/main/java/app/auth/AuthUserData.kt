package app.auth

/**
 * Information related to a user.
 */
data class AuthUserData internal constructor(
    val accountUuid: String,
    val userUuid: String,
    val email: String
)
