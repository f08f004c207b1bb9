/*
 * Immutable holder for the client, realm, audience, scope, domain, connection and scheme strings.
 */
package app.auth

data class AuthConfig internal constructor(
    val clientId: String,
    val realm: String,
    val audience: String,
    val scope: String,
    val domain: String,
    val dbConnection: String,
    val scheme: String
)
