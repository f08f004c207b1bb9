/*
 * Application error with code INVALID_DEEP_LINK_HOST that carries the deep link URI as context.
 */
package com.ixbevia.core.errors.zb.app

import android.net.Uri
import contextdata.ContextMaps
import contextual.ContextualError

class InvalidDeepLinkHostError(
    val uri: Uri,
) : ApplicationError("INVALID_DEEP_LINK_HOST"), ContextualError {
    /**
     * Recomputed on each read from the uri string.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
