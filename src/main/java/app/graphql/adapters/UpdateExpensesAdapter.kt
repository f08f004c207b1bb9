package app.graphql.adapters

import app.graphql.operations.UpdateExpensesMutation
import com.apollographql.apollo.api.json.JsonReader

object UpdateExpensesAdapter : n3.a_2<UpdateExpensesMutation.Data> {
  private val RESPONSE_NAMES = listOf(
      "updateExpenses"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): UpdateExpensesMutation.Data {
    var _updateExpenses: UpdateExpensesMutation.UpdateExpenses? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The updateExpenses value is read whole by ExpenseFilterAdapter. A selectName result
        // other than 0 ends the loop.
        0 -> _updateExpenses = n3.b_2.c(ExpenseFilterAdapter, true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reached when "updateExpenses" never came or was read as null.
    if (_updateExpenses == null) {
      n3.f_2.a(reader, "updateExpenses")
    }

    return UpdateExpensesMutation.Data(_updateExpenses)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: UpdateExpensesMutation.Data,
  ) {
    writer.x("updateExpenses")
    n3.b_2.c(ExpenseFilterAdapter, true).a(writer, customScalarAdapters, value.updateExpenses)
  }
}
