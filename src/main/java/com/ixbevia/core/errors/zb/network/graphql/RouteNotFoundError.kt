/*
 * Reports a route-not-found GraphQL error at WARN level, built from an existing GraphQLError.
 */
package com.ixbevia.core.errors.zb.network.graphql

import com.ixbevia.core.errors.zb.ErrorLevel

class RouteNotFoundError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val level: ErrorLevel
        get() = ErrorLevel.WARN
}
