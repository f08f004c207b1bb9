/*
 * Form actions create and update with their string values.
 */
package com.ixbevia.core.analytics.model

enum class FormFunction(val value : String) {
    CREATE("create"),
    UPDATE("update")
}
