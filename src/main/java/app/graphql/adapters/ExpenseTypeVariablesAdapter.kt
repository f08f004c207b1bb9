package app.graphql.adapters

import app.graphql.operations.ExpenseCategoriesQuery
import app.adapters.ExpenseTypeAdapter

object ExpenseTypeVariablesAdapter {
  fun writeVariables(
    writer: r3.d_2,
    value: ExpenseCategoriesQuery,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean,
  ) {
    // term is sent only when it is a Y_2.c_2. expenseType below is always sent.
    if(value.term is app.graphql.Y_2.c_2) {
      writer.x("term")
      n3.b_2.e(n3.b_2.i).a(writer, customScalarAdapters, value.term)
    }

    writer.x("expenseType")
    ExpenseTypeAdapter.a(writer, customScalarAdapters, value.expenseType)

  }
}
