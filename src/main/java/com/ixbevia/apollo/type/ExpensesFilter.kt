/*
 * Holds the ExpensesFilter values as enum constants; each constant's rawValue equals its name, so
 * conversion is a plain string lookup.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class ExpensesFilter(val rawValue: String) {
    all("all"),
    archived("archived"),
    business("business"),
    personal("personal"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ExpensesFilter",
            listOf("all", "archived", "business", "personal")
        )

        fun fromRawValue(rawValue: String): ExpensesFilter {
            // Scans entries in order and falls back to UNKNOWN__; the literal "UNKNOWN__" also
            // matches itself.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
