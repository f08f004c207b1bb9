package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Builds ZenDocumentList.SortData from one JSON object: the loop takes __typename, then SortOptionAdapter reads
 * the same object's fields again.
 */
object TypedFragmentAdapter : Adapter<ZenDocumentList.SortData> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentList.SortData {
    var __typename: String? = null
    while (true) {
      // The branch number is the name's position in FIELD_NAMES; any other result ends the loop.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val sortData = SortOptionAdapter.fromJson(reader, customScalarAdapters)
    // Checked after the fragment read; missingField throws, so ZenDocumentList.SortData never gets a null
    // typename.
    if (__typename == null) missingField(reader, "__typename")
    return ZenDocumentList.SortData(
        __typename = __typename,
        zenDocumentListSortData = sortData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenDocumentList.SortData,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written: the fragment's fields go inline into the current object.
    SortOptionAdapter.toJson(writer, customScalarAdapters, value.zenDocumentListSortData)
  }
}
