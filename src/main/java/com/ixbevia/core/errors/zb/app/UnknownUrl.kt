/*
 * Represents a link whose URL was not recognised, logged as a warning and carrying the URL as
 * context data.
 */
package com.ixbevia.core.errors.zb.app

import contextdata.ContextMaps
import contextual.ContextualError
import com.ixbevia.core.errors.zb.ErrorLevel

class UnknownUrl(val url: String) :
    ApplicationError("UNKNOWN_URL_LINK"),
    ContextualError {
    override val level = ErrorLevel.WARN

    /**
     * Rebuilt on each read by passing the single url entry through ContextMaps.normalize.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(mapOf("url" to url))
}
