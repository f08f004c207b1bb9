/*
 * Enumerates the IconType values, pairing each constant with the identical raw string used in
 * GraphQL.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class IconType(val rawValue: String) {
    calendarToday("calendarToday"),
    cases("cases"),
    gavel("gavel"),
    security("security"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Names only the four known values, so UNKNOWN__ exists only on the client side.
         */
        val type: EnumType = EnumType(
            "IconType",
            listOf("calendarToday", "cases", "gavel", "security")
        )

        fun fromRawValue(rawValue: String): IconType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
