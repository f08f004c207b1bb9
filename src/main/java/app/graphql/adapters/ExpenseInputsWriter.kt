/*
 * Writes the one variable of UpdateExpensesMutation, inputs, which is always sent.
 */
package app.graphql.adapters

import app.adapters.TimelineEventInputAdapter
import app.graphql.operations.UpdateExpensesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object ExpenseInputsWriter {
    fun writeVariables(
            writer: JsonWriter,
            value: UpdateExpensesMutation,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
        writer.name("inputs")
        // list() writes a JSON array with each element serialized as an object by
        // TimelineEventInputAdapter; an empty list gives [].
        TimelineEventInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.inputs)
    }

}
