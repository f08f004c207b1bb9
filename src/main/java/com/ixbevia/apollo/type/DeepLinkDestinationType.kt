/*
 * Maps the wire strings of the DeepLinkDestinationType GraphQL enum to Kotlin constants. Any
 * string the client does not recognise becomes UNKNOWN__. The companion's type names the schema
 * enum and lists its known values, and fromRawValue turns a received string back into a constant.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DeepLinkDestinationType(val rawValue: String) {
  banking("banking"),
  compliance_center("compliance_center"),
  customer_service("customer_service"),
  dashboard("dashboard"),
  document("document"),
  document_center("document_center"),
  expenses("expenses"),
  expense_categorization("expense_categorization"),
  formation_tracker("formation_tracker"),
  help_collection("help_collection"),
  order_history("order_history"),
  product("product"),
  product_catalog("product_catalog"),
  product_item("product_item"),
  /**
   * UNKNOWN__ is left out of the type list below. A constant added above must also be added to
   * that list by hand, whereas fromRawValue picks it up automatically through entries.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DeepLinkDestinationType", listOf("banking", "compliance_center",
        "customer_service", "dashboard", "document", "document_center", "expenses",
        "expense_categorization", "formation_tracker", "help_collection", "order_history", "product",
        "product_catalog", "product_item"))

    /**
     * Scans entries in declaration order for an exact, case-sensitive match. "product_item" gives
     * product_item, but "Product_Item" or "" falls through to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DeepLinkDestinationType = DeepLinkDestinationType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
