package com.ixbevia.core.errors.zb.app

import contextmaps.toContextData
import contextual.ContextualError
import com.ixbevia.core.errors.zb.ErrorLevel

class UnknownUrl(val url: String) :
    ApplicationError("UNKNOWN_URL_LINK"),
    ContextualError {
    override val level = ErrorLevel.WARN

    /**
     * Attaches the url so reports show which link raised this error.
     */
    override fun getContextData(): Map<String, String> {
        return mapOf("url" to url).toContextData()
    }
}
