/*
 * Wraps a GraphQLError and maps status 400 to ERROR_BAD_REQUEST; every other status keeps the
 * inherited alert type.
 */
package com.ixbevia.core.errors.zb.network.graphql

import com.ixbevia.core.errors.AlertType

class UnknownGraphQLError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val alertType: AlertType
        get() = when (statusCode) {
            400 -> AlertType.ERROR_BAD_REQUEST
            else -> super.alertType
        }
}
