package com.ixbevia.apollo.type

import app.graphql.G_2

enum class SortDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: G_2 = G_2(
            "SortDirection",
            listOf("asc", "desc")
        )

        /**
         * Unexpected input, even "ASC", yields UNKNOWN__, which is neither ascending nor
         * descending.
         */
        fun fromRawValue(rawValue: String): SortDirection {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
