package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel
import maps.MapUtils
import contextdata.ContextDataProvider

class UnsupportedDeepLinkPatternError(
    override val cause: Throwable? = null,
    private val deepLinkType: String,
) : ApplicationError("UNSUPPORTED_DEEP_LINK_PATTERN"), ContextDataProvider {
    override val level: ErrorLevel = ErrorLevel.WARN

    override val contextData: Map<String, String>
        get() = MapUtils.toMap(
            mapOf(
                "deep_link_type" to deepLinkType,
            ),
        )
}
