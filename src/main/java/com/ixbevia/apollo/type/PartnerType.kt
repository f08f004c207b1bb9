package com.ixbevia.apollo.type

import app.graphql.G_2

enum class PartnerType(val rawValue: String) {
    accountant("accountant"),
    avalara("avalara"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Only the two real values are listed; UNKNOWN__ stays out of this list.
         */
        val type: G_2 = G_2(
            "PartnerType",
            listOf("accountant", "avalara")
        )

        fun fromRawValue(rawValue: String): PartnerType {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
