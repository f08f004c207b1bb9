/*
 * Represents a request that failed for lack of connectivity. It fixes an offline alert, BREADCRUMB
 * level and offline title and message resources in place of NetworkError's status-based values.
 * isRetryable is not overridden, so with a null status it stays true.
 */
package com.ixbevia.core.errors.zb.network

import app.error.ErrorStringResources
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.auth.AuthError

class NoConnectivityError(
    override val requestId: String? = null,
    override val statusCode: Int? = null,
    override val cause: Throwable? = null,
    override val errorCode: String? = null,
    override val operation: String? = null,
) : NetworkError() {

    override val alertType: AlertType = AlertType.ERROR_OFFLINE
    override val level: ErrorLevel = ErrorLevel.BREADCRUMB

    override val renderableTitleResource: Int = ErrorStringResources.noConnectivityTitle
    override val renderableMessageResource: Int = ErrorStringResources.noConnectivityMessage

    /**
     * Builds the offline error from an AuthError, keeping only its cause and error code. Request
     * id, status and operation stay null.
     */
    constructor(authError: AuthError) : this(
        cause = authError.cause,
        errorCode = authError.errorCode,
    )
}
