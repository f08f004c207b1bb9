/*
 * Wraps a GraphQLError for a failed cart creation, copying its fields. The caller chooses the log
 * level, and both the title and message resources are replaced.
 */
package com.ixbevia.core.errors.zb.network.graphql

import app.error.ErrorStringResources
import com.ixbevia.core.errors.zb.ErrorLevel

open class CreateCartFailedError(
    error: GraphQLError,
    errorLevel: ErrorLevel,
) : GraphQLError(error = error) {

    override val level: ErrorLevel = errorLevel

    override val renderableTitleResource: Int = ErrorStringResources.createCartFailedTitle
    override val renderableMessageResource: Int = ErrorStringResources.createCartFailedMessage
}
