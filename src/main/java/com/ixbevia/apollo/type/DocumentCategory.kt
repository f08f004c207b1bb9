/*
 * Converts DocumentCategory wire strings into constants, with UNKNOWN__ for anything unlisted. The
 * companion holds the schema type and the reverse lookup.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DocumentCategory(val rawValue: String) {
  template("template"),
  business_record("business_record"),
  /**
   * Shares its raw string with DocumentType.customer_uploaded_document, but the two constants
   * belong to separate enums.
   */
  customer_uploaded_document("customer_uploaded_document"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("DocumentCategory", listOf("template", "business_record",
        "customer_uploaded_document"))

    /**
     * Returns UNKNOWN__ for an unrecognised string instead of throwing.
     */
    fun fromRawValue(rawValue: String): DocumentCategory = DocumentCategory.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
