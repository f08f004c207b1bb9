/*
 * Maps asc and desc to enum constants, and fromRawValue returns UNKNOWN__ for any other string.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class SortDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "SortDirection",
            listOf("asc", "desc")
        )

        fun fromRawValue(rawValue: String): SortDirection {
            // Matching is case-sensitive, so "ASC" yields UNKNOWN__.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
