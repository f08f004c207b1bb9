package app.adapters

import app.graphql.schema.AccountInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

object LinkedBankAccountAdapter : a_2<AccountInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): AccountInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: AccountInput) {
        // All five keys are always written. id, name and type come from accountId, accountName and
        // accountType, so wire names differ from property names.
        writer.x("id")
        b_2.a.a(writer, customScalarAdapters, value.accountId)

        writer.x("name")
        b_2.a.a(writer, customScalarAdapters, value.accountName)

        writer.x("mask")
        b_2.a.a(writer, customScalarAdapters, value.mask)

        writer.x("type")
        b_2.a.a(writer, customScalarAdapters, value.accountType)

        writer.x("subtype")
        b_2.a.a(writer, customScalarAdapters, value.subtype)
    }
}
