/*
 * Parses and writes one expense entry that holds its own typename and id plus an expense fragment
 * that ExpenseAdapter reads from the same JSON object. fromJson scans the object for its own
 * fields, rewinds, and lets the fragment adapter scan it again. toJson writes both sets of fields
 * into one object, which the wrapping adapter opens and closes.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ExpenseNodeAdapter : Adapter<ExpenseCategorization.Expense> {
  /**
   * Positions match what selectName returns: 0 is typename and 1 is id.
   */
  private val RESPONSE_NAMES = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseCategorization.Expense {
    var typename: String? = null
    var id: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // Rewinding needs a buffered reader, which obj(true) in ExpensesResponseAdapter supplies for
    // each list element.
    val zenExpense = ExpenseAdapter.fromJson(reader, customScalarAdapters)

    // These checks run after the fragment parse, so a fragment error surfaces before a missing
    // field does.
    if (typename == null) missingField(reader, "__typename")
    if (id == null) missingField(reader, "id")

    return ExpenseCategorization.Expense(typename, id, zenExpense)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseCategorization.Expense) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    ExpenseAdapter.toJson(writer, customScalarAdapters, value.zenExpense)
  }
}
