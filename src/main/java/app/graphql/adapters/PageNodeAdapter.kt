/*
 * Reads and writes BusinessEntitySelectorQuery.BusinessEntitySelector as a __typename string plus
 * the fragment that BusinessEntitySelectorAdapter parses. Reading takes two passes over one
 * object: a scan for __typename, then, after rewind, a full parse by the fragment adapter. Writing
 * emits __typename and then the fragment's fields with no enclosing key, so the caller must
 * already have opened the object.
 */
package app.graphql.adapters

import app.zen.BusinessEntitySelectorAdapter
import app.graphql.operations.BusinessEntitySelectorQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PageNodeAdapter : Adapter<BusinessEntitySelectorQuery.BusinessEntitySelector>
    {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BusinessEntitySelectorQuery.BusinessEntitySelector {
    var __typename: String? = null

    // For {"__typename":"X",...}, selectName gives 0 for that key. As soon as it gives anything
    // else, the loop stops.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  BusinessEntitySelectorAdapter.fromJson(reader, customScalarAdapters)

    // The typename check follows the fragment parse, so any error from
    // BusinessEntitySelectorAdapter is raised before this one.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return BusinessEntitySelectorQuery.BusinessEntitySelector(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BusinessEntitySelectorQuery.BusinessEntitySelector
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    BusinessEntitySelectorAdapter.toJson(writer, customScalarAdapters, value.ixbeViaEntitySelector)
  }
}
