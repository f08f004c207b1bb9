/*
 * Converts the response object that holds suggestedUpdate to and from SuggestedUpdateQuery.Data.
 * The nested object goes to SuggestedUpdateFragmentAdapter in buffered, nullable form. Unlike the
 * required fields in the other response adapters, this field has no missingField check after the
 * loop.
 */
package app.graphql.adapters

import app.graphql.operations.SuggestedUpdateQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SuggestedUpdateAdapter : Adapter<SuggestedUpdateQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "suggestedUpdate"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedUpdateQuery.Data {
    var _suggestedUpdate: SuggestedUpdateQuery.SuggestedUpdate? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into null, and an absent key simply leaves the variable
        // null, so both cases produce Data(null).
        0 -> _suggestedUpdate = SuggestedUpdateFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SuggestedUpdateQuery.Data(_suggestedUpdate)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SuggestedUpdateQuery.Data,
  ) {
    writer.name("suggestedUpdate")
    // A null suggestedUpdate is written as the key followed by an explicit JSON null.
    SuggestedUpdateFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.suggestedUpdate)
  }
}
