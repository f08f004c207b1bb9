/*
 * Maps the eight PurchaseSource strings to enum constants; rawValue keeps the exact underscored
 * spelling, and fromRawValue falls back to UNKNOWN__.
 */
package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class PurchaseSource(val rawValue: String) {
    app_products_suite("app_products_suite"),
    cust_dashboard("cust_dashboard"),
    ecat("ecat"),
    flow("flow"),
    free_account("free_account"),
    post_purchase("post_purchase"),
    shop("shop"),
    zengarden("zengarden"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The type description lists only the eight named values and leaves out UNKNOWN__, so
         * UNKNOWN__ serves only as a decoding fallback.
         */
        val type: EnumType = EnumType(
            "PurchaseSource",
            listOf(
                "app_products_suite", "cust_dashboard", "ecat", "flow", "free_account",
                "post_purchase", "shop", "zengarden"
            )
        )

        fun fromRawValue(rawValue: String): PurchaseSource {
            return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
