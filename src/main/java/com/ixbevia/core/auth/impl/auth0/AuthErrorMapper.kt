/*
 * Turns Auth0 throwables into the app's ZBError types, tagged with the operation that failed. An
 * AuthenticationException is classified by its flag properties. A CredentialsManagerException
 * whose direct cause is an AuthenticationException is unwrapped and classified the same way.
 * Anything else, including null, becomes UnexpectedAuthError.
 */
package com.ixbevia.core.auth.impl.auth0

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.auth.AuthError
import com.ixbevia.core.errors.zb.auth.AuthErrorOperation
import com.ixbevia.core.errors.zb.network.NoConnectivityError

internal object AuthErrorMapper {
    /**
     * A null cause is accepted and falls to the else branch, giving an UnexpectedAuthError with a
     * null cause.
     */
    fun fromThrowable(
        cause: Throwable?,
        operation: AuthErrorOperation,
    ): ZBError = when (cause) {
        is AuthenticationException -> mapAuthenticationException(cause, operation)
        is CredentialsManagerException -> mapCredentialsManagerException(cause, operation)
        else -> AuthError.UnexpectedAuthError(cause = cause, operation = operation)
    }

    /**
     * The flags are checked from top to bottom and the first true one wins. If an exception were
     * both canceled and a network error, for example, it would map to CancellationError.
     */
    private fun mapAuthenticationException(
        cause: AuthenticationException,
        operation: AuthErrorOperation,
    ): ZBError = when {
        // Each flagged case keeps Auth0's code and description, so the original server detail is
        // not lost.
        cause.isAccessDenied ->
            AuthError.AccessDeniedError(cause, operation, cause.getCode(), cause.getDescription())
        cause.isCanceled ->
            AuthError.CancellationError(cause, operation, cause.getCode(), cause.getDescription())
        cause.isBrowserAppNotAvailable ->
            AuthError.NoBrowserError(cause, operation, cause.getCode(), cause.getDescription())
        cause.isInvalidCredentials ->
            AuthError.InvalidCredentialsError(cause, operation, cause.getCode(), cause.getDescription())
        cause.isInvalidRefreshToken ->
            AuthError.InvalidRefreshTokenError(cause, operation, cause.getCode(), cause.getDescription())
        cause.isMultifactorRequired ->
            AuthError.MFARequiredError(cause, operation, cause.getCode(), cause.getDescription())
        // Network failures leave the AuthError family. NoConnectivityError takes the HTTP status
        // code and the operation's string value rather than the enum.
        cause.isNetworkError ->
            NoConnectivityError(
                statusCode = cause.statusCode,
                cause = cause,
                errorCode = cause.getCode(),
                operation = operation.value,
            )
        else ->
            AuthError.UnexpectedAuthError(
                cause = cause,
                operation = operation,
                rawCode = cause.getCode(),
                errorMessage = cause.getDescription(),
                level = cause.errorLevel(),
            )
    }

    private fun mapCredentialsManagerException(
        cause: CredentialsManagerException,
        operation: AuthErrorOperation,
    ): ZBError {
        // Only the direct cause is inspected; an AuthenticationException nested two levels down
        // falls through to CredentialsManagerError.
        val inner = cause.cause
        if (inner is AuthenticationException) {
            return mapAuthenticationException(inner, operation)
        }
        // The level comes from the exception message, so missing credentials or a failed renewal
        // are logged at INFO rather than ERROR.
        return AuthError.CredentialsManagerError(
            cause = cause,
            operation = operation,
            level = cause.getErrorLevel(),
        )
    }
}
