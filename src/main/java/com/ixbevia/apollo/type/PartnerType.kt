/*
 * Maps the two PartnerType strings to enum constants, with UNKNOWN__ covering any other string
 * passed in.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class PartnerType(val rawValue: String) {
    accountant("accountant"),
    avalara("avalara"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "PartnerType",
            listOf("accountant", "avalara")
        )

        /**
         * Returns the first entry whose rawValue equals the input.
         */
        fun fromRawValue(rawValue: String): PartnerType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
