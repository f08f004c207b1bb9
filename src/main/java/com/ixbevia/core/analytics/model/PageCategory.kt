/*
 * Page categories; currently only dashboard, with its string value.
 */
package com.ixbevia.core.analytics.model

enum class PageCategory(val value: String) {
    DASHBOARD("dashboard")
}
