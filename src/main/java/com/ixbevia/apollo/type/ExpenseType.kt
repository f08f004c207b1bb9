package com.ixbevia.apollo.type

import app.graphql.G_2

enum class ExpenseType(val rawValue: String) {
    business("business"),
    personal("personal"),
    pending("pending"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the real values; UNKNOWN__ is the parsing fallback and stays out of this
         * list.
         */
        val type: G_2 = G_2(
            "ExpenseType",
            listOf("business", "personal", "pending")
        )

        fun fromRawValue(rawValue: String): ExpenseType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
