/*
 * Models a failed network request as a ZBError that is also a ContextualError, and derives its
 * alert type, retryability and log level from the HTTP status code. Subclasses pass nothing to
 * this constructor and instead override the open fields. Every getter here is computed on access,
 * so it reads the subclass's values at call time.
 */
package com.ixbevia.core.errors.zb.network

import contextdata.ContextMaps
import contextual.ContextualError
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

open class NetworkError(
    override val cause: Throwable? = null,
    open val requestId: String? = null,
    open val statusCode: Int? = null,
    open val errorCode: String? = null,
    open val operation: String? = null,
) : ZBError(), ContextualError {

    /**
     * Only 401 and 404 get specific alerts. Any other status, including null, maps to the
     * unexpected-response alert.
     */
    override val alertType: AlertType
        get() = when (statusCode) {
            401 -> AlertType.ERROR_UNAUTHORIZED
            404 -> AlertType.ERROR_NOT_FOUND
            else -> AlertType.ERROR_UNEXPECTED_RESPONSE
        }

    /**
     * A null status falls to else and counts as retryable, as do 401, 409 and every 5xx code.
     */
    override val isRetryable: Boolean
        get() = when (statusCode) {
            400 -> false
            402 -> false
            403 -> false
            404 -> false
            422 -> false
            else -> true
        }

    /**
     * A null requestId or operation becomes an empty string, while a null status becomes the text
     * "null" through toString.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "request_id" to (requestId ?: ""),
                "status_code" to statusCode.toString(),
                "operation" to (operation ?: ""),
            ),
        )

    /**
     * Operation stays nullable in the list, and a missing status is rendered as "null".
     */
    override val fingerprint: List<String?>
        get() = listOf("network", statusCode.toString(), operation)

    /**
     * Error code, status and operation are interpolated even when null, so they print as null.
     */
    override val message: String
        get() = "network(raw=$errorCode, status=$statusCode, operation=$operation)"

    /**
     * Explicit arms must precede the ranges because when takes the first match. 400, 401 and 504
     * drop to BREADCRUMB and 404 to INFO before the 4xx and 5xx ranges map the rest to WARN. For
     * example, 418 gives WARN, while 302 or null gives super.level.
     */
    override val level: ErrorLevel
        get() = when (statusCode) {
            400 -> ErrorLevel.BREADCRUMB
            401 -> ErrorLevel.BREADCRUMB
            504 -> ErrorLevel.BREADCRUMB
            404 -> ErrorLevel.INFO
            402 -> ErrorLevel.WARN
            403 -> ErrorLevel.WARN
            409 -> ErrorLevel.WARN
            in 400..499 -> ErrorLevel.WARN
            500 -> ErrorLevel.WARN
            502 -> ErrorLevel.WARN
            503 -> ErrorLevel.WARN
            in 500..599 -> ErrorLevel.WARN
            else -> super.level
        }
}
