/*
 * Reads and writes WhatsNewQuery.Data, whose single required field, whatsNew, is an object handled
 * by WhatsNewItemAdapter behind obj(true).
 */
package app.graphql.adapters

import app.graphql.operations.WhatsNewQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object WhatsNewAdapter : Adapter<WhatsNewQuery.Data> {
  private val RESPONSE_NAMES = listOf("whatsNew")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WhatsNewQuery.Data {
    var whatsNew: WhatsNewQuery.WhatsNew? = null

    // Index 0 is "whatsNew", and any other selectName result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> whatsNew = WhatsNewItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so a response without whatsNew fails here and Data always gets a
    // non-null value.
    if (whatsNew == null) missingField(reader, "whatsNew")

    return WhatsNewQuery.Data(
      whatsNew = whatsNew
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WhatsNewQuery.Data
  ) {
    writer.name("whatsNew")
    WhatsNewItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.whatsNew)
  }
}
