/*
 * Marks a GraphQL invalid-version error. It logs at SILENT, shows the unsupported-version alert
 * and is never retryable, whatever the status.
 */
package com.ixbevia.core.errors.zb.network.graphql

import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ErrorLevel

class InvalidVersionError(
    error: GraphQLError,
) : GraphQLError(error = error) {

    override val level: ErrorLevel = ErrorLevel.SILENT
    override val alertType: AlertType = AlertType.ERROR_UNSUPPORTED_VERSION
    override val isRetryable: Boolean = false
}
