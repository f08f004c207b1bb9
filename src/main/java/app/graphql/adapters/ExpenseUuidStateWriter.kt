package app.graphql.adapters

import app.adapters.PushStateAdapter
import app.graphql.operations.UpdatePushMutation
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object ExpenseUuidStateWriter {
    fun writeVariables(
            writer: d_2,
            value: UpdatePushMutation,
            customScalarAdapters: C_2,
            withDefaultValues: Boolean
    ) {
        // uuid and state are always written, in this order, and state goes through
        // PushStateAdapter with no wrapping.
        writer.x("uuid")
        b_2.a.toJson(writer, customScalarAdapters, value.uuid)
        writer.x("state")
         PushStateAdapter.toJson(writer, customScalarAdapters, value.state)
    }

}
