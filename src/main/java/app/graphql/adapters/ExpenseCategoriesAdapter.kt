/*
 * Converts the response object that holds the expenseCategories list to and from
 * ExpenseCategoriesQuery.Data. Each element of the list goes through
 * ExpenseCategoryFragmentAdapter in its buffered obj(true) form, which that adapter needs in order
 * to rewind. The field is required when reading, and writing emits only that one field.
 */
package app.graphql.adapters

import app.graphql.operations.ExpenseCategoriesQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ExpenseCategoriesAdapter : Adapter<ExpenseCategoriesQuery.Data> {
  private val RESPONSE_NAMES = listOf(
      "expenseCategories"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseCategoriesQuery.Data {
    var _expenseCategories: List<ExpenseCategoriesQuery.ExpenseCategory>? = null

    while (true) {
      // The loop ends on any result other than 0. If the expenseCategories key repeats, the later
      // list overwrites the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _expenseCategories = ExpenseCategoryFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An empty list is not null and passes this check. A key that never appears leaves the
    // variable null, and missingField throws.
    if (_expenseCategories == null) {
      missingField(reader, "expenseCategories")
    }

    return ExpenseCategoriesQuery.Data(_expenseCategories)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExpenseCategoriesQuery.Data,
  ) {
    writer.name("expenseCategories")
    ExpenseCategoryFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.expenseCategories)
  }
}
