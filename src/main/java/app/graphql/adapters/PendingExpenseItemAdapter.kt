package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.ExpensesResponseAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.PendingExpensesQuery
import r3.d_2

public object PendingExpenseItemAdapter : a_2<PendingExpensesQuery.PendingExpenses> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PendingExpensesQuery.PendingExpenses {
    var typename: String? = null
    // Only __typename is consumed here, and the loop stops at the first unlisted name or at the
    // end.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Keep this before the fragment read, because ExpensesResponseAdapter reads from this same
    // reader.
    reader.u()
    val fragment = ExpensesResponseAdapter.b(reader, customScalarAdapters)

    return PendingExpensesQuery.PendingExpenses(
      typename ?: f_2.a(reader, "__typename"),
      fragment
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PendingExpensesQuery.PendingExpenses,
  ) {
    // __typename goes out first, then the fragment's fields, matching the read order.
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    ExpensesResponseAdapter.a(writer, customScalarAdapters, value.fragment)
  }
}
