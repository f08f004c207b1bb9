/*
 * Maps a paging JSON object to ZenPageInfo and back. cursor and nextCursor may be null or absent,
 * while pageSize, hasNext and totalNodes must be present or reading fails.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PageInfoAdapter : Adapter<ZenPageInfo> {
  private val FIELD_NAMES = listOf("cursor", "pageSize", "hasNext", "nextCursor", "totalNodes")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenPageInfo {
    @Suppress("LocalVariableName")
    var _cursor: String? = null
    @Suppress("LocalVariableName")
    var _pageSize: Int? = null
    @Suppress("LocalVariableName")
    var _hasNext: Boolean? = null
    @Suppress("LocalVariableName")
    var _nextCursor: String? = null
    @Suppress("LocalVariableName")
    var _totalNodes: Int? = null
    // Each matched key fills its own slot, and a duplicate key keeps the last value. Any
    // selectName result outside indexes 0 to 4 stops reading.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pageSize = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _hasNext = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _nextCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _totalNodes = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The nullable fields pass through unchecked, so
    // {"pageSize":20,"hasNext":false,"totalNodes":7} yields cursor = null and nextCursor = null.
    // Dropping "hasNext" instead throws via missingField.
    return ZenPageInfo(
      cursor = _cursor,
      pageSize = _pageSize ?: missingField(reader, "pageSize"),
      hasNext = _hasNext ?: missingField(reader, "hasNext"),
      nextCursor = _nextCursor,
      totalNodes = _totalNodes ?: missingField(reader, "totalNodes")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenPageInfo
  ) {
    // All five names are always written, so a null cursor comes out as an explicit null rather
    // than being left out, and reading that output back gives the same null.
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("hasNext")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNext)
    writer.name("nextCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextCursor)
    writer.name("totalNodes")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalNodes)
  }
}
