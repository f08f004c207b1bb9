/*
 * GraphQL error that wraps another GraphQLError and marks it as retryable.
 */
package com.ixbevia.core.errors.zb.network.graphql

class IntegrityNonceFailedError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val isRetryable: Boolean = true
}
