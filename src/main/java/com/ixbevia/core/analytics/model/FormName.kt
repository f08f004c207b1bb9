/*
 * Form names; currently only edit_expense, with its string value.
 */
package com.ixbevia.core.analytics.model

enum class FormName(val value: String) {
    EDIT_EXPENSE("edit_expense")
}
