/*
 * Reads and writes the expense categorization result: an optional info message and a required list
 * of expense entries. Each list element goes through ExpenseNodeAdapter wrapped in a buffered
 * object adapter, so that adapter can rewind within the element.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpensesResponseAdapter : Adapter<ExpenseCategorization> {
  private val RESPONSE_NAMES = listOf("infoMessage", "expenses")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseCategorization {
    var infoMessage: String? = null
    var expenses: List<ExpenseCategorization.Expense>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> infoMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element so that ExpenseNodeAdapter's rewind can reread it, and
        // list() walks the JSON array.
        1 -> expenses = ExpenseNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // infoMessage may stay null, but a missing expenses key throws through missingField.
    if (expenses == null) missingField(reader, "expenses")

    return ExpenseCategorization(infoMessage, expenses)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseCategorization) {
    writer.name("infoMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoMessage)
    writer.name("expenses")
    ExpenseNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.expenses)
  }
}
