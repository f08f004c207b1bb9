/*
 * Reads a pricing highlight as its __typename plus a ProductHighlight fragment taken from the same
 * JSON object. It writes both back flattened into one object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ProductHighlightAdapter2 : Adapter<ZenProductPricing.Highlight> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductPricing.Highlight {
    var __typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Runs before the __typename check. If both the fragment and the typename are bad, the
    // fragment's error is the one thrown.
    val zenProductHighlight = ProductHighlightAdapter.fromJson(reader, customScalarAdapters)
    if (__typename == null) missingField(reader, "__typename")
    return ZenProductPricing.Highlight(
        __typename = __typename,
        zenProductHighlight = zenProductHighlight
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenProductPricing.Highlight,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename in the same object, with no nested object written
    // between them.
    ProductHighlightAdapter.toJson(writer, customScalarAdapters, value.zenProductHighlight)
  }
}
