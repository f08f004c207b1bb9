package app.graphql.adapters

import app.zen.EmojiAdapter
import app.graphql.operations.ExpenseCategoriesQuery
import com.apollographql.apollo.api.json.JsonReader

object ExpenseCategoryFragmentAdapter : n3.a_2<ExpenseCategoriesQuery.ExpenseCategory> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): ExpenseCategoriesQuery.ExpenseCategory {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Runs after __typename is read and before EmojiAdapter reads the rest from the same reader,
    // so keep that order.
    reader.u()

    return EmojiAdapter.b(reader, customScalarAdapters).let {
        // The fallback for a missing __typename is evaluated only after EmojiAdapter.b returns.
        ExpenseCategoriesQuery.ExpenseCategory(__typename ?: n3.f_2.a(reader, "__typename"), it)
      }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: ExpenseCategoriesQuery.ExpenseCategory,
  ) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written for expenseCategory, so its fields share one object with __typename.
    EmojiAdapter.a(writer, customScalarAdapters, value.expenseCategory)
  }
}
