/*
 * Maps the six ScorecardCategory strings to enum constants whose names match their raw values
 * exactly.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class ScorecardCategory(val rawValue: String) {
    service_of_process("service_of_process"),
    meeting_minutes("meeting_minutes"),
    amendment("amendment"),
    beneficial_ownership_filing("beneficial_ownership_filing"),
    registered_agent("registered_agent"),
    annual_report("annual_report"),
    /**
     * fromRawValue returns UNKNOWN__ when no rawValue matches, and it is absent from the EnumType
     * list.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ScorecardCategory",
            listOf(
                "service_of_process", "meeting_minutes", "amendment",
                "beneficial_ownership_filing", "registered_agent", "annual_report"
            )
        )

        fun fromRawValue(rawValue: String): ScorecardCategory {
            // The raw values are distinct, so at most one entry can match.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
