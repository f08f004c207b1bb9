/*
 * Flags a response that lacked expected data, replacing the parent's status-based alert and level
 * with a fixed missing-data alert and WARN. It takes no cause, so cause stays null.
 */
package com.ixbevia.core.errors.zb.network

import contextual.ContextualError
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

class ResponseMissingExpectedDataError(
    override val requestId: String? = null,
    override val statusCode: Int? = null,
    override val errorCode: String? = null,
    override val operation: String? = null,
) : NetworkError(), ContextualError {
    override val alertType: AlertType = AlertType.ERROR_MISSING_DATA

    override val level: ErrorLevel = ErrorLevel.WARN
}
