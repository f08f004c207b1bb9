/*
 * Maps the pendingExpenses object of a PendingExpensesQuery to its __typename and the fragment
 * that ExpensesResponseAdapter reads, kept as zenExpenseCategorization. fromJson reads __typename,
 * rewinds to the start of the same object and lets ExpensesResponseAdapter parse all of it. toJson
 * writes __typename and then that adapter's fields into the one object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.ExpensesResponseAdapter
import app.graphql.operations.PendingExpensesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object PendingExpenseItemAdapter : Adapter<PendingExpensesQuery.PendingExpenses> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PendingExpensesQuery.PendingExpenses {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind depends on PendingExpensesFieldAdapter wrapping this adapter with obj(true),
    // which buffers the object so it can be read a second time.
    reader.rewind()
    val fragment = ExpensesResponseAdapter.fromJson(reader, customScalarAdapters)

    return PendingExpensesQuery.PendingExpenses(
      typename ?: missingField(reader, "__typename"),
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PendingExpensesQuery.PendingExpenses,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ExpensesResponseAdapter.toJson(writer, customScalarAdapters, value.zenExpenseCategorization)
  }
}
