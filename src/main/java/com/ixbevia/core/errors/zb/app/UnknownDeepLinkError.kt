package com.ixbevia.core.errors.zb.app

import android.net.Uri
import com.ixbevia.core.errors.zb.ErrorLevel
import maps.MapUtils
import contextdata.ContextDataProvider

class UnknownDeepLinkError(
    val uri: Uri,
) : ApplicationError("UNKNOWN_DEEP_LINK"), ContextDataProvider {
    override val level: ErrorLevel = ErrorLevel.WARN

    /**
     * The getter builds a new map on each read, holding the full URI string under "uri".
     */
    override val contextData: Map<String, String>
        get() = MapUtils.toMap(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
