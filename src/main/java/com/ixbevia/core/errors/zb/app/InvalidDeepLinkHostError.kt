package com.ixbevia.core.errors.zb.app

import android.net.Uri
import maps.MapUtils
import contextdata.ContextDataProvider

/**
 * Level is not overridden, so ApplicationError's default applies, unlike sibling deep-link errors.
 */
class InvalidDeepLinkHostError(
    val uri: Uri,
) : ApplicationError("INVALID_DEEP_LINK_HOST"), ContextDataProvider {
    override val contextData: Map<String, String>
        get() = MapUtils.toMap(
            mapOf(
                "uri" to uri.toString(),
            ),
        )
}
