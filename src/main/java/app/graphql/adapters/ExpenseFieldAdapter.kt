package app.graphql.adapters

import app.graphql.operations.ExpenseQuery
import com.apollographql.apollo.api.json.JsonReader

object ExpenseFieldAdapter : n3.a_2<ExpenseQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "expense"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): ExpenseQuery.Data {
    var _expense: ExpenseQuery.Expense? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any name other than "expense" ends the loop.
        0 -> _expense = n3.b_2.c(ExpenseRecordAdapter, true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reached only when "expense" was absent or read as null.
    if (_expense == null) {
      n3.f_2.a(reader, "expense")
    }

    return ExpenseQuery.Data(_expense)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: ExpenseQuery.Data,
  ) {
    writer.x("expense")
    n3.b_2.c(ExpenseRecordAdapter, true).a(writer, customScalarAdapters, value.expense)
  }
}
