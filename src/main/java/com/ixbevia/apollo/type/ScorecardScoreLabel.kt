package com.ixbevia.apollo.type

import app.graphql.G_2

/**
 * Declaration order runs poor to excellent, so ordinal and compareTo rank labels; UNKNOWN__ sorts
 * highest.
 */
enum class ScorecardScoreLabel(val rawValue: String) {
    poor("poor"),
    fair("fair"),
    good("good"),
    excellent("excellent"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: G_2 = G_2(
            "ScorecardScoreLabel",
            listOf("poor", "fair", "good", "excellent")
        )

        fun fromRawValue(rawValue: String): ScorecardScoreLabel {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
