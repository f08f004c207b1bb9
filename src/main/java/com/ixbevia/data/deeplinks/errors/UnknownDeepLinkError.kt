/*
 * An application error with code UNKNOWN_DEEP_LINK, raised at WARN level, that carries the Uri and
 * reports its string form as normalized context data under the key uri.
 */
package com.ixbevia.data.deeplinks.errors

import contextdata.ContextMaps
import contextual.ContextualError
import android.net.Uri
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.app.ApplicationError

class UnknownDeepLinkError(
    val uri: Uri
) : ApplicationError(
    code = "UNKNOWN_DEEP_LINK"
), ContextualError {
    override val level: ErrorLevel = ErrorLevel.WARN

    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(mapOf(
            "uri" to uri.toString()
        ))
}
