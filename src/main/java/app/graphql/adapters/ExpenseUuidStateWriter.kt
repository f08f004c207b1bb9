/*
 * Writes the variables of UpdatePushMutation: uuid as a string, then state through
 * PushStateAdapter. Both are always written, in that order, with no Optional check.
 */
package app.graphql.adapters

import app.adapters.PushStateAdapter
import app.graphql.operations.UpdatePushMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ExpenseUuidStateWriter {
    fun writeVariables(
            writer: JsonWriter,
            value: UpdatePushMutation,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("state")
         PushStateAdapter.toJson(writer, customScalarAdapters, value.state)
    }

}
