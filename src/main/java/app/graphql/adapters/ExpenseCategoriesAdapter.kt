package app.graphql.adapters

import app.graphql.operations.ExpenseCategoriesQuery
import com.apollographql.apollo.api.json.JsonReader

object ExpenseCategoriesAdapter : n3.a_2<ExpenseCategoriesQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "expenseCategories"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): ExpenseCategoriesQuery.Data {
    var _expenseCategories: List<ExpenseCategoriesQuery.ExpenseCategory>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list is read as a whole, with each element going through
        // ExpenseCategoryFragmentAdapter.
        0 -> _expenseCategories = n3.b_2.a(n3.b_2.c(ExpenseCategoryFragmentAdapter,
            true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reached if "expenseCategories" never appeared or was read as null. An empty list does not
    // reach here.
    if (_expenseCategories == null) {
      n3.f_2.a(reader, "expenseCategories")
    }

    return ExpenseCategoriesQuery.Data(_expenseCategories)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: ExpenseCategoriesQuery.Data,
  ) {
    writer.x("expenseCategories")
    n3.b_2.a(n3.b_2.c(ExpenseCategoryFragmentAdapter,
        true)).a(writer, customScalarAdapters, value.expenseCategories)
  }
}
