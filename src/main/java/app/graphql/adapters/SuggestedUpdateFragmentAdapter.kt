/*
 * Reads a SuggestedUpdate object in two passes and combines the results. The first pass takes
 * __typename; after a rewind, VersionInfoAdapter reads the whole object again from its start.
 * Writing emits __typename and then lets VersionInfoAdapter add its fields to the same object.
 * SuggestedUpdateAdapter supplies the buffered reader through obj(true).
 */
package app.graphql.adapters

import app.zen.VersionInfoAdapter
import app.graphql.operations.SuggestedUpdateQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SuggestedUpdateFragmentAdapter : Adapter<SuggestedUpdateQuery.SuggestedUpdate> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedUpdateQuery.SuggestedUpdate {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first pass has consumed the object's fields, so the reader returns to the start for
    // VersionInfoAdapter.
    reader.rewind()

    return VersionInfoAdapter.fromJson(reader, customScalarAdapters).let {
        // The check runs after VersionInfoAdapter has parsed, so a missing __typename throws only
        // once that parse has succeeded.
        SuggestedUpdateQuery.SuggestedUpdate(__typename ?: missingField(reader, "__typename"), it)
      }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SuggestedUpdateQuery.SuggestedUpdate,
  ) {
    // There is no beginObject here, because the obj() wrapper around this adapter opens and closes
    // the object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    VersionInfoAdapter.toJson(writer, customScalarAdapters, value.zenSuggestedUpdate)
  }
}
