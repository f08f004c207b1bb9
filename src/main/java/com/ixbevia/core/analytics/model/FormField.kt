/*
 * Form fields paired with their snake_case string values.
 */
package com.ixbevia.core.analytics.model

enum class FormField(val value : String) {
    AMOUNT("amount"),
    DATE("date"),
    EXPENSE_CATEGORY("expense_category"),
    EXPENSE_TYPE("expense_type"),
    NOTES("notes")
}
