/*
 * Converts the calsaNex object of CalsaNexQuery between JSON and CalsaNexQuery.CalsaNex. fromJson
 * first reads __typename, then rewinds and lets ItemsAdapter read the rest of the same object as a
 * fragment. toJson writes __typename and then the fragment's fields side by side.
 */
package app.graphql.adapters

import app.zen.ItemsAdapter
import app.graphql.operations.CalsaNexQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CalsaNexAdapter2 : Adapter<CalsaNexQuery.CalsaNex> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexQuery.CalsaNex {
    var __typename: String? = null
    while (true) {
      // For {"__typename":"X","a":1}, selectName returns 0 for __typename and skips "a". It
      // returns -1 at the closing brace, which triggers break.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val calsaNexFragment = ItemsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename is caught only here, after ItemsAdapter has already read the object.
    if (__typename == null) missingField(reader, "__typename")
    return CalsaNexQuery.CalsaNex(
        __typename = __typename,
        zenCalsaNex = calsaNexFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalsaNexQuery.CalsaNex) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemsAdapter.toJson(writer, customScalarAdapters, value.zenCalsaNex)
  }
}
