/*
 * An application error with code INVALID_DEEP_LINK_HOST that carries the rejected Uri and reports
 * its string form as normalized context data under the key uri.
 */
package com.ixbevia.data.deeplinks.errors

import contextdata.ContextMaps
import contextual.ContextualError
import android.net.Uri
import com.ixbevia.core.errors.zb.app.ApplicationError

class InvalidDeepLinkHostError(
    val uri: Uri
) : ApplicationError(
    code = "INVALID_DEEP_LINK_HOST"
), ContextualError {
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(mapOf(
            "uri" to uri.toString()
        ))
}
