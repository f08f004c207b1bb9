/*
 * Wraps a GraphQLError for a failed cart payment, copying its fields. The caller chooses the log
 * level, and only the title resource is replaced.
 */
package com.ixbevia.core.errors.zb.network.graphql

import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

open class CartPaymentFailedError(
    error: GraphQLError,
    errorLevel: ErrorLevel,
) : GraphQLError(error = error) {

    override val level: ErrorLevel = errorLevel

    override val renderableTitleResource: Int = ErrorStringResources.cartPaymentFailedTitle
}
