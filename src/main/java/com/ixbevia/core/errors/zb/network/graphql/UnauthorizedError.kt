/*
 * Wraps an existing GraphQLError at WARN level and always shows the generic error title and
 * message, no matter what the wrapped error contained.
 */
package com.ixbevia.core.errors.zb.network.graphql

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.errors.zb.ErrorLevel
import app.error.ErrorStringResources

class UnauthorizedError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val level: ErrorLevel
        get() = ErrorLevel.WARN

    override val renderableTitleResource: Int
        get() = ErrorStringResources.genericErrorTitle

    override val renderableMessageResource: Int
        get() = ErrorStringResources.genericErrorMessage

    /**
     * These Composable getters resolve the same resource IDs through stringResource, so Compose
     * text matches what renderableMessage(resources) returns outside composition.
     */
    @get:Composable
    override val renderableTitle: String
        get() = stringResource(renderableTitleResource)

    @get:Composable
    override val renderableMessage: String
        get() = stringResource(renderableMessageResource)

    override fun renderableMessage(resources: Resources): String =
        resources.getString(renderableMessageResource)
}
