/*
 * GraphQL error that wraps another GraphQLError, with its level overridden to INFO.
 */
package com.ixbevia.core.errors.zb.network.graphql

import com.ixbevia.core.errors.zb.ErrorLevel

class IntegrityVerdictRequiredError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val level: ErrorLevel = ErrorLevel.INFO
}
