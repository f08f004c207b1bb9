/*
 * Reads and writes a ProductDetailSection Item by combining its own __typename with the fields
 * handled by IconDescriptionAdapter.
 */
package app.zen

import app.zen.ProductDetailSection.Item
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductDetailSectionItemAdapter : Adapter<Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
    var __typename: String? = null
    // Only __typename is looked for; the loop stops once selectName gives anything but index 0.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinds to the start of the object so IconDescriptionAdapter reads the same fields from the
    // beginning; without it, that adapter would start past the fields already consumed.
    reader.rewind()
    val zenProductDetailSectionItem = IconDescriptionAdapter.fromJson(reader, customScalarAdapters)
    return Item(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenProductDetailSectionItem = zenProductDetailSectionItem
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the nested adapter's fields land flat in the same
    // object as __typename.
    IconDescriptionAdapter.toJson(writer, customScalarAdapters, value.zenProductDetailSectionItem)
  }
}
