package app.graphql.adapters

import app.adapters.TimelineEventInputAdapter
import app.graphql.operations.UpdateExpensesMutation
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object ExpenseInputsWriter {
    fun writeVariables(
            writer: d_2,
            value: UpdateExpensesMutation,
            customScalarAdapters: C_2,
            withDefaultValues: Boolean
    ) {
        // inputs is always written, and each element goes through TimelineEventInputAdapter inside
        // the wrapping adapters.
        writer.x("inputs")
        b_2.a(
                b_2.c(TimelineEventInputAdapter)
        ).toJson(writer, customScalarAdapters, value.inputs)
    }

}
