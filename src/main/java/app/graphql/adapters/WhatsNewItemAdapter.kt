/*
 * Converts WhatsNewQuery.WhatsNew between JSON and its value: __typename plus the fragment parsed
 * by ProductDetailsAdapter. fromJson needs a reader that can rewind, which WhatsNewAdapter
 * supplies by buffering through obj(true). toJson writes __typename and then the fragment's fields
 * into one object.
 */
package app.graphql.adapters

import app.zen.ProductDetailsAdapter
import app.graphql.operations.WhatsNewQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object WhatsNewItemAdapter : Adapter<WhatsNewQuery.WhatsNew> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WhatsNewQuery.WhatsNew {
    var __typename: String? = null

    // Takes __typename at index 0 and stops at the first other result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  ProductDetailsAdapter.fromJson(reader, customScalarAdapters)

    // This is reached after ProductDetailsAdapter has parsed the object, and missingField then
    // throws.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return WhatsNewQuery.WhatsNew(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WhatsNewQuery.WhatsNew
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields follow __typename in the same object, with no key of their own.
    ProductDetailsAdapter.toJson(writer, customScalarAdapters, value.zenWhatsNewResponse)
  }
}
