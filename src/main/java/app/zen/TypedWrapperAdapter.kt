/*
 * Converts ZenExpense.Vendor to JSON and back: __typename is read first, then the reader is
 * rewound and ZenDocumentTypeAdapter parses the same object into zenExpenseVendor.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedWrapperAdapter : Adapter<ZenExpense.Vendor> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.Vendor {
    var __typename: String? = null
    // The loop looks only for __typename and stops at the first other selectName result.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val vendor = ZenDocumentTypeAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws when __typename was absent, so a Vendor is never built with it null.
    return ZenExpense.Vendor(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenExpenseVendor = vendor
    )
  }

  /**
   * The fields of zenExpenseVendor follow __typename flat in the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.Vendor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenDocumentTypeAdapter.toJson(writer, customScalarAdapters, value.zenExpenseVendor)
  }
}
