/*
 * Models authentication failures as a sealed family of data classes that share the formatting in
 * the base class. Each subclass fixes its own errorCode constant and picks its own defaults for
 * level and, in some cases, alertType and the title and message string resources. The base class
 * derives three views from the same fields: a readable message, a fingerprint list and a context
 * map. The subclasses pass their overridden constructor values up to the base constructor, so
 * those getters see the subclass values.
 */
package com.ixbevia.core.errors.zb.auth

import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError
import contextdata.ContextMaps
import contextual.ContextualError
import app.error.ErrorStringResources

/**
 * Structured representation of authentication errors.
 */
sealed class AuthError(
    override val cause: Throwable? = null,
    open val operation: AuthErrorOperation,
    open val errorCode: String,
    open val rawCode: String? = null,
    open val errorMessage: String? = null,
    override val renderableTitleResource: Int = ErrorStringResources.genericErrorTitle,
    override val renderableMessageResource: Int = ErrorStringResources.genericErrorMessage
) : ZBError(), ContextualError {

    /**
     * Rebuilt on every read rather than stored. For example, rawCode "42", errorCode
     * "ACCESS_DENIED", operation.value "x" and a null errorMessage give "auth(raw=42,
     * errorCode=ACCESS_DENIED, operation=x)".
     */
    override val message: String get() = buildString {
        // The raw part appears only when rawCode is non-null, so the text opens with either
        // "auth(raw=…, " or "auth(".
        val prefix = if (rawCode != null) "auth(raw=$rawCode, " else "auth("
        append(prefix)
        append("errorCode=")
        append(errorCode)
        append(", operation=")
        append(operation.value)

        // A null errorMessage drops the whole message segment. An empty one still prints as
        // message=''.
        if (errorMessage != null) {
            append(", message='")
            append(errorMessage)
            append("'")
        }

        // This closing parenthesis is appended on every path, so the output is always balanced.
        append(")")
    }

    /**
     * The list holds rawCode as it is, so it may contain null. The errorMessage and cause fields
     * are left out, so two errors that differ only in message text produce equal lists.
     */
    override val fingerprint: List<String?> get() =
        listOf("auth", operation.value, errorCode, rawCode)

    /**
     * A null rawCode is turned into an empty string before the map goes to ContextMaps.normalize,
     * so the map handed over never holds null values.
     */
    override val contextData: Map<String, String> get() =
        ContextMaps.normalize(mapOf("operation" to operation.value, "rawCode" to (rawCode ?: "")))

    /**
     * Fixes errorCode to "ACCESS_DENIED" with INFO as the default level.
     */
    data class AccessDeniedError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.INFO
    ) : AuthError(cause, operation, "ACCESS_DENIED", rawCode, errorMessage)

    /**
     * Fixes errorCode to "CANCELLATION" and defaults to SILENT.
     */
    data class CancellationError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.SILENT
    ) : AuthError(cause, operation, "CANCELLATION", rawCode, errorMessage)

    /**
     * Defaults to ERROR level and the invalid-credentials alert type.
     */
    data class CredentialsManagerError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val alertType: AlertType = AlertType.ERROR_INVALID_CREDENTIALS,
        override val level: ErrorLevel = ErrorLevel.ERROR
    ) : AuthError(cause, operation, "CREDENTIALS_MANAGER", rawCode, errorMessage)

    /**
     * This is the only subclass besides NoBrowserError that swaps in its own title and message
     * resources. Its level defaults to SILENT.
     */
    data class InvalidCredentialsError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.SILENT,
        override val alertType: AlertType = AlertType.ERROR_INVALID_CREDENTIALS,
        override val renderableTitleResource: Int = ErrorStringResources.INVALID_CREDENTIALS_TITLE,
        override val renderableMessageResource: Int = ErrorStringResources.INVALID_CREDENTIALS_MESSAGE
    ) : AuthError(cause, operation, "INVALID_CREDENTIALS", rawCode, errorMessage)

    /**
     * Defaults to BREADCRUMB level with the token-renew-failed alert type.
     */
    data class InvalidRefreshTokenError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.BREADCRUMB,
        override val alertType: AlertType = AlertType.ERROR_TOKEN_RENEW_FAILED
    ) : AuthError(cause, operation, "INVALID_REFRESH_TOKEN", rawCode, errorMessage)

    /**
     * Defaults to SILENT level and shares the token-renew-failed alert type with
     * InvalidRefreshTokenError.
     */
    data class MFARequiredError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.SILENT,
        override val alertType: AlertType = AlertType.ERROR_TOKEN_RENEW_FAILED
    ) : AuthError(cause, operation, "MFA_REQUIRED", rawCode, errorMessage)

    /**
     * Overrides the title and message resources but keeps INFO as its level.
     */
    data class NoBrowserError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.INFO,
        override val renderableTitleResource: Int = ErrorStringResources.NO_BROWSER_TITLE,
        override val renderableMessageResource: Int = ErrorStringResources.NO_BROWSER_MESSAGE
    ) : AuthError(cause, operation, "NO_BROWSER", rawCode, errorMessage)

    /**
     * Uses the "UNEXPECTED" code and defaults to ERROR level.
     */
    data class UnexpectedAuthError(
        override val cause: Throwable? = null,
        override val operation: AuthErrorOperation,
        override val rawCode: String? = null,
        override val errorMessage: String? = null,
        override val level: ErrorLevel = ErrorLevel.ERROR
    ) : AuthError(cause, operation, "UNEXPECTED", rawCode, errorMessage)
}
