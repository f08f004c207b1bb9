/*
 * Defines localization failures as application errors under the LOCALIZATION category that also
 * expose context data built from their key. Only the compliance variant supplies title and message
 * string resources.
 */
package com.ixbevia.data.localization

import com.ixbevia.core.errors.zb.app.ApplicationError
import contextdata.ContextMaps
import contextual.ContextualError
import localizationresources.LocalizationStringIds

sealed class LocalizationError(override val cause: Throwable? = null, open val key: String? = null) : ApplicationError("LOCALIZATION"), ContextualError {

    /**
     * Subclasses override key and pass nothing to the base constructor, so this getter reads the
     * subclass value; a null key goes through orEmpty.
     */
    override val contextData: Map<String, String>
        get() = ContextMaps.normalize(mapOf("key" to key.orEmpty()))

    data class ComplianceLocalizationError(
        override val cause: Throwable? = null,
        override val key: String? = null
    ) : LocalizationError() {
        override val renderableTitleResource: Int
            get() = LocalizationStringIds.complianceTitle
        override val renderableMessageResource: Int
            get() = LocalizationStringIds.complianceMessage
    }

    data class CalsaNexLocalizationError(
        override val cause: Throwable? = null,
        override val key: String? = null
    ) : LocalizationError()

}
