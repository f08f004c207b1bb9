/*
 * Reads and writes a partner object that combines its __typename with fragment fields parsed by
 * ZenPartnerAdapter from the same JSON object. fromJson collects __typename, rewinds the reader to
 * the object's start, then delegates. toJson puts __typename and the fragment's fields side by
 * side in one already-open object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PartnerAdapter : Adapter<ProductDetail.Partner> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetail.Partner {
    var __typename: String? = null
    // Only __typename is selected here. The first selectName result other than 0 ends the scan.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val zenPartner = ZenPartnerAdapter.fromJson(reader, customScalarAdapters)
    // This check comes after ZenPartnerAdapter has run, so its failures are reported first.
    // Because missingField never returns, __typename is non-null from here on.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return ProductDetail.Partner(__typename, zenPartner)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductDetail.Partner
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenPartnerAdapter.toJson(writer, customScalarAdapters, value.zenPartner)
  }
}
