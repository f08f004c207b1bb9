package app.graphql.adapters

import app.graphql.operations.ExpenseQuery
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object ExpenseVariablesWriter {
    fun writeVariables(
            writer: d_2,
            value: ExpenseQuery,
            customScalarAdapters: C_2,
            withDefaultValues: Boolean
    ) {
        // expenseId is always written, with the same adapter ExpenseRecordAdapter uses for id.
        writer.x("expenseId")
        b_2.b.toJson(writer, customScalarAdapters, value.expenseId)
    }

}
