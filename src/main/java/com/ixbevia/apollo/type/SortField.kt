/*
 * Lists the SortField values created_at, updated_at, last_read_at and title, each keeping its
 * snake_case raw string.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class SortField(val rawValue: String) {
    created_at("created_at"),
    updated_at("updated_at"),
    last_read_at("last_read_at"),
    title("title"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "SortField",
            listOf("created_at", "updated_at", "last_read_at", "title")
        )

        fun fromRawValue(rawValue: String): SortField {
            // Scans entries for an exact rawValue match, so "createdAt" falls through to
            // UNKNOWN__.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
