/*
 * Warning-level application error for a scorecard category type that is not recognized; it exposes
 * that type as the categoryType entry of its context data.
 */
package com.ixbevia.data.compliance.errors

import contextual.ContextualError
import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.app.ApplicationError

data class UnknownScorecardCategoryError(private val categoryType: String) : ApplicationError("UNKNOWN_SCORECARD_CATEGORY"), ContextualError {
    override val level = ErrorLevel.WARN

    override val contextData: Map<String, String>
        get() = mapOf("categoryType" to categoryType)
}
