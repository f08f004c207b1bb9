/*
 * Reads and writes one sort option as its __typename plus a SortData value taken from the same
 * JSON object. fromJson reads __typename, rewinds to the start of the object, and hands the whole
 * object to SortDataAdapter. toJson writes __typename and then lets SortDataAdapter write its
 * fields into the same object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameFragmentAdapter2 : Adapter<DocumentListSortData.SortOption> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentListSortData.SortOption {
    var zenSortData: SortData? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    zenSortData = SortDataAdapter.fromJson(reader, customScalarAdapters)
    // This check runs after the second pass, so SortDataAdapter has already read the whole object
    // by the time a missing __typename is reported.
    if (typename == null) missingField(reader, "__typename")
    return DocumentListSortData.SortOption(typename, zenSortData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentListSortData.SortOption) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SortDataAdapter.toJson(writer, customScalarAdapters, value.zenSortData)
  }
}
