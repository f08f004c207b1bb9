/*
 * Maps the GraphQL ExpenseStatus strings to enum constants, with UNKNOWN__ as the fallback for any
 * string that is not listed.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class ExpenseStatus(val rawValue: String) {
    active("active"),
    inactive("inactive"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "ExpenseStatus",
            listOf("active", "inactive")
        )

        fun fromRawValue(rawValue: String): ExpenseStatus {
            // Matching is exact and case-sensitive, so "Active" yields UNKNOWN__.
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
