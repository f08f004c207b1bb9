/*
 * Marks a GraphQL invalid-host error, keeping the wrapped error's fields and logging at WARN.
 */
package com.ixbevia.core.errors.zb.network.graphql

import com.ixbevia.core.errors.zb.ErrorLevel

class InvalidHostError(
    error: GraphQLError,
) : GraphQLError(error = error) {

    override val level: ErrorLevel = ErrorLevel.WARN
}
