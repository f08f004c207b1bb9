/*
 * Maps the ScorecardScoreLabel strings poor, fair, good and excellent to enum constants, declared
 * in that order so the ordinal rises with the label.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class ScorecardScoreLabel(val rawValue: String) {
    poor("poor"),
    fair("fair"),
    good("good"),
    excellent("excellent"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ScorecardScoreLabel",
            listOf("poor", "fair", "good", "excellent")
        )

        fun fromRawValue(rawValue: String): ScorecardScoreLabel {
            // Unmatched input yields UNKNOWN__, whose ordinal is the highest of all.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
