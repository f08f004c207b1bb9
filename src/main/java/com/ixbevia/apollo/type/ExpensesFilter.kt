package com.ixbevia.apollo.type

import app.graphql.G_2

enum class ExpensesFilter(val rawValue: String) {
    all("all"),
    archived("archived"),
    business("business"),
    personal("personal"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: G_2 = G_2(
            "ExpensesFilter",
            listOf("all", "archived", "business", "personal")
        )

        /**
         * Scans entries in order; any raw value not listed above returns UNKNOWN__ instead of
         * failing.
         */
        fun fromRawValue(rawValue: String): ExpensesFilter {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
