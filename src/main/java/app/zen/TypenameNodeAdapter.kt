/*
 * Converts one ProductDetail.Section between JSON and its data class, pairing __typename with the
 * fields SectionAdapter reads. fromJson reads __typename, rewinds, and lets SectionAdapter parse
 * the same object from the start. OfferSectionsAdapter wraps this adapter in obj(true), which
 * buffers each section so the rewind is possible. toJson writes __typename and lets SectionAdapter
 * fill the rest of the same object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameNodeAdapter : Adapter<ProductDetail.Section> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetail.Section {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val zenProductDetailSection = SectionAdapter.fromJson(reader, customScalarAdapters)
    // A section with no __typename makes missingField throw.
    return ProductDetail.Section(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenProductDetailSection = zenProductDetailSection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProductDetail.Section
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SectionAdapter.toJson(writer, customScalarAdapters, value.zenProductDetailSection)
  }
}
