package app.adapters

import app.graphql.schema.DateSchema
import app.graphql.schema.UpdateExpenseInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

object TimelineEventInputAdapter : a_2<UpdateExpenseInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): UpdateExpenseInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: UpdateExpenseInput) {
        // Wire keys differ from property names: expenseId is sent as "id" and amount as "value".
        // Renaming a key changes the request.
        writer.x("id")
        b_2.b.a(writer, customScalarAdapters, value.expenseId)

        writer.x("value")
        b_2.b.a(writer, customScalarAdapters, value.amount)

        // This and each field below it is written only when it is a Y_2.c_2. Otherwise its key is
        // omitted.
        if (value.businessEntityUuid is Y_2.c_2) {
            writer.x("businessEntityUuid")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.businessEntityUuid)
        }

        if (value.categoryId is Y_2.c_2) {
            writer.x("categoryId")
            b_2.e(b_2.k).a(writer, customScalarAdapters, value.categoryId)
        }

        if (value.transactedAt is Y_2.c_2) {
            writer.x("transactedAt")
            // Unlike the other optional fields, transactedAt's adapter is built from
            // customScalarAdapters and DateSchema.schema.
            b_2.e(b_2.b(customScalarAdapters.h(DateSchema.schema))).a(writer, customScalarAdapters, value.transactedAt)
        }

        if (value.notes is Y_2.c_2) {
            writer.x("notes")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.notes)
        }

        if (value.status is Y_2.c_2) {
            writer.x("status")
            b_2.e(b_2.b(ExpenseStatusAdapter)).a(writer, customScalarAdapters, value.status)
        }

        if (value.type is Y_2.c_2) {
            writer.x("type")
            b_2.e(b_2.b(ExpenseTypeAdapter)).a(writer, customScalarAdapters, value.type)
        }
    }
}
