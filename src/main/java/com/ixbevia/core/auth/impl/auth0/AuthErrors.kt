/*
 * Adds Throwable extensions that call AuthErrorMapper with a fixed AuthErrorOperation, so each
 * call site names its operation through the function it picks. Also decides the ErrorLevel for
 * Auth0 exceptions and converts Auth0 Credentials into the app's AuthToken.
 */
package com.ixbevia.core.auth.impl.auth0

import app.auth.AuthToken
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.auth.AuthErrorOperation
import java.time.Instant
import java.time.ZoneId

internal fun Throwable.authGetTokenError(): ZBError =
    AuthErrorMapper.fromThrowable(this, AuthErrorOperation.GET_TOKEN)

internal fun Throwable.authRefreshTokenError(): ZBError =
    AuthErrorMapper.fromThrowable(this, AuthErrorOperation.REFRESH_TOKEN)

internal fun Throwable.authLogoutError(): ZBError =
    AuthErrorMapper.fromThrowable(this, AuthErrorOperation.LOGOUT)

internal fun Throwable.authLoginError(): ZBError =
    AuthErrorMapper.fromThrowable(this, AuthErrorOperation.LOGIN)

internal fun Throwable.authDecodeJwt(): ZBError =
    AuthErrorMapper.fromThrowable(this, AuthErrorOperation.DECODE_TOKEN)

/**
 * Only status 500 lowers the level to WARN; every other status, including 502 or 503, stays ERROR.
 */
fun AuthenticationException.errorLevel(): ErrorLevel = when {
    statusCode == 500 -> ErrorLevel.WARN
    else -> ErrorLevel.ERROR
}

/**
 * Matching uses the exact message text; a null message or one that differs in any character yields
 * ERROR.
 */
fun CredentialsManagerException.getErrorLevel(): ErrorLevel = when (message) {
    NO_CREDENTIALS,
    NO_REFRESH_TOKEN,
    RENEW_FAILED,
    -> ErrorLevel.INFO
    else -> ErrorLevel.ERROR
}

// auth0 2.10.2 tells these cases apart by message only, and gives a missing refresh token the no-credentials message.
private const val NO_CREDENTIALS = "No Credentials were previously set."
/**
 * This aliases NO_CREDENTIALS, so the first when branch matches one string only.
 */
private const val NO_REFRESH_TOKEN = NO_CREDENTIALS
private const val RENEW_FAILED = "An error occurred while trying to use the Refresh Token to renew the Credentials."

/**
 * expiresAt is a java.util.Date. The offset attached to it is the device's offset now, not at
 * expiry, so a device at UTC+2 gets +02:00 even if daylight saving changes before expiry. The
 * instant itself is unchanged.
 */
fun Credentials.toStoredCredentials(): AuthToken =
    AuthToken(
        accessToken = accessToken,
        refreshToken = refreshToken,
        idToken = idToken,
        expiresAt = this.expiresAt.toInstant().atOffset(
            ZoneId.systemDefault().rules.getOffset(
                Instant.now()
            )
        ),
    )
