/*
 * Defines renderable localization errors logged under the LOCALIZATION tag, each holding an
 * optional cause and lookup key.
 */
package com.ixbevia.data.localization.api

import com.ixbevia.core.errors.zb.app.ApplicationError
import d6.copy
import e6.RenderableError
import kotlin.collections.mapOf
import u7.ComplianceStrings

sealed class LocalizationError(
  override val cause: Throwable? = null,
  open val key: String? = null,
) : ApplicationError(
    logTag = "LOCALIZATION",
), RenderableError {

  data class ComplianceLocalizationError(
    override val cause: Throwable? = null,
    override val key: String? = null,
  ) : LocalizationError() {
    /**
     * Title and message are fixed compliance resources, whatever key is set.
     */
    override val renderableTitleResource get() = ComplianceStrings.TITLE
    override val renderableMessageResource get() = ComplianceStrings.MESSAGE
  }

  /**
   * A null key becomes an empty string, so the "key" entry is always present in the map passed to
   * copy.
   */
  override val contextData: Map<String, String>
    get() = copy(
        mapOf<String, Any>(
            "key" to (key ?: ""),
        )
    )
}
