/*
 * Adds the "Start" breadcrumb to the integrity category of error reporting.
 */
package com.ixbevia.data.integrity.impl.interceptors

import com.ixbevia.core.errors.reporting.ErrorReporting

internal fun logIntegrityStart(errorReporting: ErrorReporting) {
    errorReporting.addBreadcrumb("Start", ErrorReporting.BreadcrumbCategory.INTEGRITY)
}
