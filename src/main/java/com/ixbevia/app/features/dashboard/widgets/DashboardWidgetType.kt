/*
 * Names each dashboard widget by a string id; fromId returns null when no widget has that id.
 */
package com.ixbevia.app.features.dashboard.widgets

enum class DashboardWidgetType(val id: String) {

    BANKING("banking"),
    DOCUMENT_CENTER("document_center"),
    FORMATION_TRACKER("formation_tracker"),
    PRODUCT_SUITE("product_suite");

    companion object {

        fun fromId(id: String): DashboardWidgetType? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
