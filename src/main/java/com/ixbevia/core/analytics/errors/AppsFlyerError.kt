/*
 * Application error with code APPS_FLYER, reported at WARN level, optionally wrapping a cause.
 */
package com.ixbevia.core.analytics.errors

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.app.ApplicationError

data class AppsFlyerError(
    override val cause: Throwable? = null,
) : ApplicationError(
    code = "APPS_FLYER",
) {
    override val level: ErrorLevel = ErrorLevel.WARN
}
