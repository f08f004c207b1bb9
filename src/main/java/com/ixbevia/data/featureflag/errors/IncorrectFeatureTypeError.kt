/*
 * Error at INFO level about one flag. Its context data carries the flag's enum name, remote key
 * and declared type, normalized by ContextMaps.
 */
package com.ixbevia.data.featureflag.errors

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.app.ApplicationError
import com.ixbevia.data.featureflag.Feature
import contextdata.ContextMaps
import contextual.ContextualError

data class IncorrectFeatureTypeError(
  private val feature: Feature
) : ApplicationError("INCORRECT_FEATURE_TYPE"), ContextualError {
  override val level: ErrorLevel = ErrorLevel.INFO
  /**
   * Rebuilt from the feature on every access rather than stored.
   */
  override val contextData: Map<String, String>
    get() = ContextMaps.normalize(mapOf(
      "name" to feature.name,
      "key" to feature.key,
      "type" to "${feature.type}"
    ))
}
