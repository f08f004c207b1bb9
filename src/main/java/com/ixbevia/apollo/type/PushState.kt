/*
 * Represents the PushState values dismissed, opened and presented as enum constants with matching
 * raw strings.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class PushState(val rawValue: String) {
    dismissed("dismissed"),
    opened("opened"),
    presented("presented"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "PushState",
            listOf("dismissed", "opened", "presented")
        )

        fun fromRawValue(rawValue: String): PushState {
            // Lookup is exact, so for example "OPENED" returns UNKNOWN__, not opened.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
