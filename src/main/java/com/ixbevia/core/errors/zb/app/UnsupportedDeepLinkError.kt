package com.ixbevia.core.errors.zb.app

import android.net.Uri
import com.ixbevia.core.errors.zb.ErrorLevel
import maps.MapUtils
import contextdata.ContextDataProvider

class UnsupportedDeepLinkError(
    val uri: Uri,
) : ApplicationError("UNSUPPORTED_DEEP_LINK"), ContextDataProvider {
    override val level: ErrorLevel = ErrorLevel.WARN

    /**
     * Same context shape as UnknownDeepLinkError: only the stringified URI, under key "uri".
     */
    override val contextData: Map<String, String>
        get() = MapUtils.toMap(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
