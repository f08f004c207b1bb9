/*
 * Reads and writes a CTA button whose JSON object holds both its own __typename and a fragment's
 * fields. fromJson first scans for __typename, then rewinds and lets CtaButtonAdapter parse the
 * fragment from the start of the same object. toJson writes __typename and then the fragment's
 * fields into an object the caller has already opened.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CtaButtonAdapter2 : Adapter<ProductDetail.CtaButton> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetail.CtaButton {
    var __typename: String? = null
    // The loop ends on any selectName result other than 0, so only __typename is collected in this
    // pass.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val zenCtaButton = CtaButtonAdapter.fromJson(reader, customScalarAdapters)
    // This check runs after the fragment read, so an error from CtaButtonAdapter surfaces first.
    // missingField never returns normally, which lets __typename be passed below as non-null.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return ProductDetail.CtaButton(__typename, zenCtaButton)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductDetail.CtaButton
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CtaButtonAdapter.toJson(writer, customScalarAdapters, value.zenCtaButton)
  }
}
