/*
 * Application error UNSUPPORTED_DEEP_LINK at WARN level that holds the deep link URI.
 */
package com.ixbevia.core.errors.zb.app

import android.net.Uri
import com.ixbevia.core.errors.zb.ErrorLevel
import contextdata.ContextMaps
import contextual.ContextualError

class UnsupportedDeepLinkError(
    val uri: Uri,
) : ApplicationError("UNSUPPORTED_DEEP_LINK"), ContextualError {
    override val level: ErrorLevel = ErrorLevel.WARN

    /**
     * Built fresh on each access from uri.toString(), under the single key uri.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
