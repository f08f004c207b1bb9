/*
 * Writes the single required variable of ExpenseQuery, expenseId, as a JSON integer; for expenseId
 * 42 the output pair is "expenseId": 42.
 */
package app.graphql.adapters

import app.graphql.operations.ExpenseQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseVariablesWriter {
    fun writeVariables(
            writer: JsonWriter,
            value: ExpenseQuery,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
        writer.name("expenseId")
        IntAdapter.toJson(writer, customScalarAdapters, value.expenseId)
    }

}
