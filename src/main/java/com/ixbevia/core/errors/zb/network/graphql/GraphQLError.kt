/*
 * Represents an error returned by a GraphQL request, carrying a required operation and a
 * userMessage alongside the network fields. The raw errorCode string is resolved to an ErrorCode
 * entry. The specialized getter then uses that entry to wrap this error in a narrower subclass,
 * which copies every field through the copy constructor and overrides level, alert or resources.
 * The context map, fingerprint and message add the error code to what NetworkError reports. Both
 * renderable message forms return userMessage.
 */
package com.ixbevia.core.errors.zb.network.graphql

import android.content.res.Resources
import androidx.compose.runtime.Composable
import contextdata.ContextMaps
import errorutils.findErrorCode
import contextual.ContextualError
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.network.NetworkError

open class GraphQLError(
    override val cause: Throwable? = null,
    override val requestId: String?,
    override val statusCode: Int?,
    override val errorCode: String?,
    override val operation: String,
    val userMessage: String,
) : NetworkError(), ContextualError {

    /**
     * Copies all six fields from another instance, so a wrapper reports the same data. Overrides
     * defined by the source's own subclass, such as its level, are not carried over.
     */
    constructor(error: GraphQLError) : this(
        cause = error.cause,
        requestId = error.requestId,
        statusCode = error.statusCode,
        errorCode = error.errorCode,
        operation = error.operation,
        userMessage = error.userMessage,
    )

    /**
     * When findErrorCode yields null, the result is UNKNOWN, so code is never null.
     */
    val code: ErrorCode
        get() = ErrorCode.entries.findErrorCode(errorCode) ?: ErrorCode.UNKNOWN

    // Maps the raw error code to a more specific error type.
    val specialized: GraphQLError
        get() = when (code) {
            // Ordinary payment declines are logged at INFO, and only an unavailable issuer is
            // raised to WARN below.
            ErrorCode.CART_PAYMENT_FAIL_EXCEEDS_DAILY_LIMIT,
            ErrorCode.CART_PAYMENT_FAIL_EXPIRED_CARD,
            ErrorCode.CART_PAYMENT_FAIL_GENERIC_DECLINE,
            ErrorCode.CART_PAYMENT_FAIL_INCORRECT_ADDRESS,
            ErrorCode.CART_PAYMENT_FAIL_INCORRECT_SECURITY_CODE,
            ErrorCode.CART_PAYMENT_FAIL_INSUFFICIENT_FUNDS,
            ErrorCode.CART_PAYMENT_FAIL_INVALID_NUMBER,
            ErrorCode.CART_PAYMENT_FAIL_RESTRICTED_CARD,
            ErrorCode.CART_PAYMENT_FAIL_SECURITY_DECLINE,
            ErrorCode.CART_PAYMENT_FAIL_STOLEN_CARD,
            ErrorCode.CART_PAYMENT_FAIL_TRY_AGAIN,
                -> CartPaymentFailedError(
                error = this,
                errorLevel = ErrorLevel.INFO,
            )

            ErrorCode.CART_PAYMENT_FAIL_ISSUER_UNAVAILABLE,
                -> CartPaymentFailedError(
                error = this,
                errorLevel = ErrorLevel.WARN,
            )

            // Cart conflicts, lookup failures and duplicate orders are logged at WARN, while
            // CART_UNPROCESSABLE alone escalates to ERROR.
            ErrorCode.CART_CONFLICT,
            ErrorCode.CART_GET_FAIL,
            ErrorCode.CART_INVALID,
            ErrorCode.CART_ORDER_ALREADY_EXISTS,
                -> CreateCartFailedError(
                error = this,
                errorLevel = ErrorLevel.WARN,
            )

            ErrorCode.CART_UNPROCESSABLE,
                -> CreateCartFailedError(
                error = this,
                errorLevel = ErrorLevel.ERROR,
            )

            ErrorCode.INVALID_HOST,
                -> InvalidHostError(
                error = this,
            )

            ErrorCode.INVALID_VERSION,
                -> InvalidVersionError(
                error = this,
            )

            ErrorCode.MIN_VERSION,
                -> MinVersionError(
                error = this,
            )

            ErrorCode.ROUTE_NOT_FOUND,
                -> RouteNotFoundError(
                error = this,
            )

            ErrorCode.UNAUTHORIZED,
                -> UnauthorizedError(
                error = this,
            )

            // The when covers every ErrorCode entry and has no else, so any added entry needs its
            // own arm here. Calling specialized on an already specialized error builds a fresh
            // wrapper from its fields.
            ErrorCode.UNKNOWN,
                -> UnknownGraphQLError(
                error = this,
            )
        }

    /**
     * Only a 400 status changes the alert here. Other statuses use NetworkError's mapping, so for
     * example 401 still gives the unauthorized alert.
     */
    override val alertType: AlertType
        get() = when (statusCode) {
            400 -> AlertType.ERROR_BAD_REQUEST
            else -> super.alertType
        }

    /**
     * Unlike NetworkError, operation is always present and error_code is added, with a null code
     * stored as an empty string.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "request_id" to (requestId ?: ""),
                "status_code" to statusCode.toString(),
                "operation" to operation,
                "error_code" to (errorCode ?: ""),
            ),
        )

    /**
     * errorCode.toString() puts "null" in the list when the code is absent, so code-less errors
     * with the same status and operation produce identical fingerprints.
     */
    override val fingerprint: List<String?>
        get() = listOf("graphql", statusCode.toString(), operation, errorCode.toString())

    override val message: String
        get() {
            // An absent code or status is left out instead of printed as null. For example, code
            // X, status 500 and operation cart give graphql(raw=X, status=500, operation=cart,
            // message='...').
            var base = "graphql("

            errorCode?.let { base += "raw=$it, " }
            statusCode?.let { base += "status=$it, " }

            base += "operation=$operation, message='$userMessage')"

            return base
        }

    /**
     * Both renderable forms show userMessage unchanged and ignore string resources.
     */
    override fun renderableMessage(resources: Resources): String = userMessage

    override val renderableMessage: String
        @Composable
        get() = userMessage

    companion object {}

    /**
     * Each entry must have a matching arm in specialized.
     */
    enum class ErrorCode {
        CART_PAYMENT_FAIL_EXCEEDS_DAILY_LIMIT,
        CART_PAYMENT_FAIL_EXPIRED_CARD,
        CART_PAYMENT_FAIL_GENERIC_DECLINE,
        CART_PAYMENT_FAIL_INCORRECT_ADDRESS,
        CART_PAYMENT_FAIL_INCORRECT_SECURITY_CODE,
        CART_PAYMENT_FAIL_INSUFFICIENT_FUNDS,
        CART_PAYMENT_FAIL_INVALID_NUMBER,
        CART_PAYMENT_FAIL_ISSUER_UNAVAILABLE,
        CART_PAYMENT_FAIL_RESTRICTED_CARD,
        CART_PAYMENT_FAIL_SECURITY_DECLINE,
        CART_PAYMENT_FAIL_STOLEN_CARD,
        CART_PAYMENT_FAIL_TRY_AGAIN,
        CART_CONFLICT,
        CART_GET_FAIL,
        CART_INVALID,
        CART_ORDER_ALREADY_EXISTS,
        CART_UNPROCESSABLE,
        INVALID_HOST,
        INVALID_VERSION,
        MIN_VERSION,
        ROUTE_NOT_FOUND,
        UNAUTHORIZED,
        UNKNOWN,
    }
}
