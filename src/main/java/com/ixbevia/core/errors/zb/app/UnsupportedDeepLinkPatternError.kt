/*
 * WARN-level application error UNSUPPORTED_DEEP_LINK_PATTERN that reports the deep link type as
 * context.
 */
package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel
import contextdata.ContextMaps
import contextual.ContextualError

/**
 * Because cause has a default but comes first, a call that leaves out cause must pass deepLinkType
 * by name.
 */
class UnsupportedDeepLinkPatternError(
    override val cause: Throwable? = null,
    private val deepLinkType: String,
) : ApplicationError("UNSUPPORTED_DEEP_LINK_PATTERN"), ContextualError {
    override val level: ErrorLevel = ErrorLevel.WARN

    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "deep_link_type" to deepLinkType,
            ),
        )
}
