/*
 * Converts the response object that holds the required expense field to and from
 * ExpenseQuery.Data. The nested object is handed to ExpenseRecordAdapter in buffered obj(true)
 * form. Writing emits only that one field.
 */
package app.graphql.adapters

import app.graphql.operations.ExpenseQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ExpenseFieldAdapter : Adapter<ExpenseQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "expense"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseQuery.Data {
    var _expense: ExpenseQuery.Expense? = null

    // The loop ends on any result other than 0. A repeated expense key replaces the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _expense = ExpenseRecordAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField throws, so the constructor below runs only with a non-null expense.
    if (_expense == null) {
      missingField(reader, "expense")
    }

    return ExpenseQuery.Data(_expense)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExpenseQuery.Data,
  ) {
    writer.name("expense")
    ExpenseRecordAdapter.obj(true).toJson(writer, customScalarAdapters, value.expense)
  }
}
