package app.adapters

import app.graphql.schema.BankAccountInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

object BankingAccountInputAdapter : a_2<BankAccountInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): BankAccountInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: BankAccountInput) {
        // businessEntityUuid is always written. bankingAccountId is written only when it is a
        // Y_2.c_2; otherwise its key is absent.
        writer.x("businessEntityUuid")
        b_2.a.a(writer, customScalarAdapters, value.businessEntityUuid)

        if (value.bankingAccountId is Y_2.c_2) {
            writer.x("bankingAccountId")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.bankingAccountId)
        }
    }
}
