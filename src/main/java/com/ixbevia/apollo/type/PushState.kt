package com.ixbevia.apollo.type

import app.graphql.G_2

enum class PushState(val rawValue: String) {
    dismissed("dismissed"),
    opened("opened"),
    presented("presented"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: G_2 = G_2(
            "PushState",
            listOf("dismissed", "opened", "presented")
        )

        /**
         * Unrecognized states, including differently cased ones, become UNKNOWN__, so this call
         * never throws.
         */
        fun fromRawValue(rawValue: String): PushState {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
