/*
 * Declares the error-reporting contract: setup with a Context, tagging reports with a user UUID,
 * recording exceptions and breadcrumbs with an optional category and data, and clearing.
 */
package com.ixbevia.core.errors.reporting

import android.content.Context

interface ErrorReporting {
    fun initialize(context: Context)

    fun setUserUuid(userUuid: String)

    fun recordException(throwable: Throwable)

    fun recordBreadcrumb(
        breadcrumb: String,
        category: BreadcrumbCategory? = null,
        data: Map<String, Any>? = null,
    )

    fun clear()

    enum class BreadcrumbCategory {
        AUTH,
        CLICKSTREAM,
        FEATURE_FLAG,
        GQL,
        INTEGRITY,
        PLAID_LINK,
        SYSTEM,
    }
}
