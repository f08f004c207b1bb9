/*
 * Converts the data of a PendingExpensesQuery, whose one required field, pendingExpenses, is
 * delegated to PendingExpenseItemAdapter. obj(true) opens and closes the nested object around that
 * adapter and buffers it, which the item adapter needs for its rewind.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.operations.PendingExpensesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object PendingExpensesFieldAdapter : Adapter<PendingExpensesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "pendingExpenses"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PendingExpensesQuery.Data {
    var pendingExpenses: PendingExpensesQuery.PendingExpenses? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pendingExpenses = PendingExpenseItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response lacking pendingExpenses reaches missingField here instead of producing Data with
    // a null field; the same rule holds in ComplianceTimelineFieldAdapter and
    // CreateCartFieldAdapter.
    return PendingExpensesQuery.Data(
      pendingExpenses = pendingExpenses ?: missingField(reader, "pendingExpenses")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PendingExpensesQuery.Data,
  ) {
    writer.name("pendingExpenses")
    PendingExpenseItemAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.pendingExpenses)
  }
}
