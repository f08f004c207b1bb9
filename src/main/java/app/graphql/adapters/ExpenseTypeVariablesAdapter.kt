/*
 * Writes the ExpenseCategoriesQuery variables term and expenseType as named fields into an object
 * that the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.operations.ExpenseCategoriesQuery
import app.adapters.ExpenseTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object ExpenseTypeVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: ExpenseCategoriesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // term is sent only when it is a Optional.Present. expenseType below is always sent.
    if(value.term is Optional.Present) {
      writer.name("term")
      // present() unwraps the Present value, so a Present(null) term is written as an explicit
      // JSON null rather than being left out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.term)
    }

    writer.name("expenseType")
    // expenseType is passed straight to ExpenseTypeAdapter, with no Optional or null handling at
    // this level.
    ExpenseTypeAdapter.toJson(writer, customScalarAdapters, value.expenseType)

  }
}
