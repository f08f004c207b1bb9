/*
 * Translates each core error alert type into its analytics counterpart, one case per value, so
 * that an error raised in the core library can be reported with the analytics event vocabulary.
 */
package app.analytics.avo

import com.ixbevia.core.analytics.Avo

/**
 * Extension to convert Core library AlertType to Analytics Avo.AlertType.
 */
internal fun com.ixbevia.core.errors.AlertType.toAvoAlertType(): Avo.AlertType {
    // The when is used as a return value and has no else branch, so the compiler requires every
    // core value to be listed; adding a core alert type breaks the build until a case is added
    // here.
    return when (this) {
        com.ixbevia.core.errors.AlertType.ERROR_BAD_REQUEST -> Avo.AlertType.ERROR_BAD_REQUEST
        com.ixbevia.core.errors.AlertType.ERROR -> Avo.AlertType.ERROR
        com.ixbevia.core.errors.AlertType.ERROR_INVALID_CREDENTIALS -> Avo.AlertType.ERROR_INVALID_CREDENTIALS
        com.ixbevia.core.errors.AlertType.ERROR_INVALID_EMAIL -> Avo.AlertType.ERROR_INVALID_EMAIL
        com.ixbevia.core.errors.AlertType.ERROR_TOKEN_RENEW_FAILED -> Avo.AlertType.ERROR_TOKEN_RENEW_FAILED
        com.ixbevia.core.errors.AlertType.ERROR_MISSING_ACCESS_TOKEN -> Avo.AlertType.ERROR_MISSING_ACCESS_TOKEN
        com.ixbevia.core.errors.AlertType.ERROR_MISSING_DATA -> Avo.AlertType.ERROR_MISSING_DATA
        com.ixbevia.core.errors.AlertType.ERROR_NOT_FOUND -> Avo.AlertType.ERROR_NOT_FOUND
        com.ixbevia.core.errors.AlertType.ERROR_OFFLINE -> Avo.AlertType.ERROR_OFFLINE
        com.ixbevia.core.errors.AlertType.ERROR_UNAUTHORIZED -> Avo.AlertType.ERROR_UNAUTHORIZED
        com.ixbevia.core.errors.AlertType.ERROR_UNEXPECTED_RESPONSE -> Avo.AlertType.ERROR_UNEXPECTED_RESPONSE
        com.ixbevia.core.errors.AlertType.ERROR_UNSUPPORTED_VERSION -> Avo.AlertType.ERROR_UNSUPPORTED_VERSION
        // The four checkout payment cases map to analytics values with different, shorter names,
        // for example ERROR_CHECKOUT_PAYMENT_TIMEOUT becomes ERROR_TIMEOUT, so this mapping cannot
        // be replaced by matching names.
        com.ixbevia.core.errors.AlertType.ERROR_CHECKOUT_PAYMENT_FAILED -> Avo.AlertType.ERROR_PAYMENT
        com.ixbevia.core.errors.AlertType.ERROR_CHECKOUT_PAYMENT_TIMEOUT -> Avo.AlertType.ERROR_TIMEOUT
        com.ixbevia.core.errors.AlertType.ERROR_CHECKOUT_PAYMENT_INTERRUPTED -> Avo.AlertType.ERROR_INTERRUPTED
        com.ixbevia.core.errors.AlertType.ERROR_CHECKOUT_PAYMENT_STATUS_CHECK_FAILED -> Avo.AlertType.ERROR_PAYMENT_STATUS_CHECK
        com.ixbevia.core.errors.AlertType.ERROR_CHECK_DEPOSIT_INIT -> Avo.AlertType.ERROR_CHECK_DEPOSIT_INIT
    }
}
