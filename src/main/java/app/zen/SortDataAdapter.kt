/*
 * Converts SortData to and from a flat JSON object with a field key and a value key. fromJson
 * delegates the field to SortFieldAdapter and the value to StringAdapter, accepting the keys in
 * any order and building SortData once no name from KEYS remains. toJson writes field before
 * value.
 */
package app.zen

import app.adapters.SortFieldAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SortDataAdapter : Adapter<SortData> {
  private val KEYS = listOf(
    "field",
    "value"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortData {
    var field: SortField? = null
    var value: String? = null

    while (true) {
      with(reader) {
        // If either key is missing, missingField fails the parse rather than returning SortData
        // with a default.
        when (selectName(KEYS)) {
          0 -> field = SortFieldAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return SortData(
            field = field ?: missingField(reader, "field"),
            value = value ?: missingField(reader, "value")
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortData) {
    with(writer) {
      name("field")
      SortFieldAdapter.toJson(writer, customScalarAdapters, value.field)
      name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
