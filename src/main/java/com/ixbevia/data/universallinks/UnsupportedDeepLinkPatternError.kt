/*
 * A warning-level application error for an unsupported deep link pattern, keeping the underlying
 * cause and exposing the link type as context.
 */
package com.ixbevia.data.universallinks

import contextdata.ContextMaps
import contextual.ContextualError

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.app.ApplicationError

internal class UnsupportedDeepLinkPatternError(
    override val cause: Throwable? = null,
    private val deepLinkType: String,
) : ApplicationError("UNSUPPORTED_DEEP_LINK_PATTERN"), ContextualError {
    override val level = ErrorLevel.WARN

    /**
     * Rebuilt on every access, with the type stored under the deep_link_type key.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf("deep_link_type" to deepLinkType),
        )
}
