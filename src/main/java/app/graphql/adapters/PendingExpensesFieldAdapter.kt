package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.PendingExpensesQuery
import r3.d_2

public object PendingExpensesFieldAdapter : a_2<PendingExpensesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "pendingExpenses"
  )

  /**
   * Only pendingExpenses is read, through PendingExpenseItemAdapter, and unlisted names end the
   * loop.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PendingExpensesQuery.Data {
    var pendingExpenses: PendingExpensesQuery.PendingExpenses? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pendingExpenses = b_2.c(PendingExpenseItemAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing pendingExpenses goes to f_2.a by name, so Data never gets null from this path.
    return PendingExpensesQuery.Data(
      pendingExpenses = pendingExpenses ?: f_2.a(reader, "pendingExpenses")
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PendingExpensesQuery.Data,
  ) {
    writer.x("pendingExpenses")
    b_2.c(PendingExpenseItemAdapter, true).a(writer, customScalarAdapters,
        value.pendingExpenses)
  }
}
