/*
 * Converts the ExpenseType strings business, personal and pending to enum constants, and back
 * again through rawValue.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class ExpenseType(val rawValue: String) {
    business("business"),
    personal("personal"),
    pending("pending"),
    /**
     * UNKNOWN__ is left out of the type list below, and fromRawValue returns it for unrecognised
     * strings.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ExpenseType",
            listOf("business", "personal", "pending")
        )

        fun fromRawValue(rawValue: String): ExpenseType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
