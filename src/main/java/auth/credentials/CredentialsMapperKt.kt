/*
 * Converts Auth0 Credentials to APICredentials, replacing a null scope with an empty string.
 */
package auth.credentials

import com.auth0.android.result.APICredentials
import com.auth0.android.result.Credentials

fun Credentials.toApiCredentials(): APICredentials =
  APICredentials(
    accessToken,
    type,
    expiresAt,
    scope ?: ""
  )
