/*
 * Application error UNKNOWN_DEEP_LINK at WARN level that carries the deep link URI; its context
 * map is rebuilt from uri.toString() on each read.
 */
package com.ixbevia.core.errors.zb.app

import android.net.Uri
import com.ixbevia.core.errors.zb.ErrorLevel
import contextdata.ContextMaps
import contextual.ContextualError

class UnknownDeepLinkError(
    val uri: Uri,
) : ApplicationError("UNKNOWN_DEEP_LINK"), ContextualError {
    override val level: ErrorLevel = ErrorLevel.WARN

    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
