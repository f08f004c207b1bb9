/*
 * Converts the mutation's response object to and from UpdateExpensesMutation.Data; that object has
 * one required field, updateExpenses. The nested object goes through ExpenseFilterAdapter in
 * buffered obj(true) form. Writing emits only that field.
 */
package app.graphql.adapters

import app.graphql.operations.UpdateExpensesMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object UpdateExpensesAdapter : Adapter<UpdateExpensesMutation.Data> {
  private val RESPONSE_NAMES = listOf(
      "updateExpenses"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateExpensesMutation.Data {
    var _updateExpenses: UpdateExpensesMutation.UpdateExpenses? = null

    // The loop ends on any result other than 0. A repeated updateExpenses key replaces the earlier
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updateExpenses = ExpenseFilterAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A key that never appears leaves the variable null, and missingField throws. This is what
    // lets the constructor below receive a non-null value.
    if (_updateExpenses == null) {
      missingField(reader, "updateExpenses")
    }

    return UpdateExpensesMutation.Data(_updateExpenses)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateExpensesMutation.Data,
  ) {
    writer.name("updateExpenses")
    ExpenseFilterAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateExpenses)
  }
}
