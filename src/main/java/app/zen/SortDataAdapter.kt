package app.zen

import app.adapters.SortFieldAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortField

object SortDataAdapter : n3.a_2<SortData> {
  private val KEYS = listOf(
    "field",
    "value"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SortData {
    var field: SortField? = null
    var value: String? = null

    while (true) {
      with(reader) {
        // A repeated key keeps the last value; any other index builds SortData, sending a missing
        // key to n3.f_2.a.
        when (selectName(KEYS)) {
          // The same SortFieldAdapter is used in a, so reading and writing share one mapping.
          0 -> field = SortFieldAdapter.b(reader, customScalarAdapters)
          1 -> value = n3.b_2.a.b(reader, customScalarAdapters)
          else -> return SortData(
            field = field ?: n3.f_2.a(reader, "field"),
            value = value ?: n3.f_2.a(reader, "value")
          )
        }
      }
    }
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: SortData) {
    with(writer) {
      x("field")
      SortFieldAdapter.a(writer, customScalarAdapters, value.field)
      x("value")
      n3.b_2.a.a(writer, customScalarAdapters, value.value)
    }
  }
}
