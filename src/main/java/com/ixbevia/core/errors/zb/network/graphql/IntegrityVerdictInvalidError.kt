/*
 * GraphQL error built from another GraphQLError, shown at INFO level with fixed title and message
 * strings.
 */
package com.ixbevia.core.errors.zb.network.graphql

import resources.R
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.errors.zb.ErrorLevel

class IntegrityVerdictInvalidError(
    error: GraphQLError,
) : GraphQLError(error) {
    override val level: ErrorLevel = ErrorLevel.INFO

    override val renderableTitleResource: Int = R.string.integrity_verdict_invalid_title

    override val renderableMessageResource: Int = R.string.integrity_verdict_invalid_message

    /**
     * Both getters can only be read inside a composition, because stringResource is composable.
     */
    override val renderableTitle: String
        @Composable get() = stringResource(renderableTitleResource)

    override val renderableMessage: String
        @Composable get() = stringResource(renderableMessageResource)

    /**
     * Resolves the same message resource without Compose, for callers that hold a Resources
     * instance.
     */
    override fun renderableMessage(resources: Resources): String =
        resources.getString(renderableMessageResource)
}
