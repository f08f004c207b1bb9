package com.ixbevia.core.errors.zb.app

import contextual.ContextualError
import contextdata.ContextMaps
import android.net.Uri

/**
 * Error indicating that an invalid or malformed URI was encountered.
 */
class InvalidUriError(
    val uri: Uri,
) : ApplicationError("INVALID_URI"), ContextualError {
    /**
     * The Uri is stored in context data as its string form. No level is overridden here.
     */
    override val contextData get() = ContextMaps.normalize(
        mapOf(
            "uri" to uri.toString(),
        ),
    )
}
