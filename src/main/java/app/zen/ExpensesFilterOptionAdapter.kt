/*
 * Converts a JSON object with a required value and label into ExpensesFilterOption and back. The
 * enum-like value goes through ExpensesFilterAdapter and the label through StringAdapter. Reading
 * accepts the two fields in either order, while writing always emits value first, into an object
 * the caller has opened.
 */
package app.zen

import app.adapters.ExpensesFilterAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpensesFilterOptionAdapter : Adapter<ExpensesFilterOption> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "label"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExpensesFilterOption {
    var _value: ExpensesFilter? = null
    var _label: String? = null
    // Index 0 is value and 1 is label, matching RESPONSE_NAMES. A repeated field keeps its last
    // reading, and any other selectName result stops the loop.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _value = ExpensesFilterAdapter.fromJson(reader, customScalarAdapters)
        1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // missingField never returns normally, so the constructor below receives non-null arguments.
    // An object missing both fields reports value first.
    if (_value == null) {
      missingField(reader, "value")
    }
    if (_label == null) {
      missingField(reader, "label")
    }
    return ExpensesFilterOption(_value, _label)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpensesFilterOption
  ) {
    writer.name("value")
    ExpensesFilterAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
  }
}
