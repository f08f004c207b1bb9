package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.BankAccountStatus
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object BankAccountStatusAdapter : a_2<BankAccountStatus> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): BankAccountStatus {
        // If nextString() returns null, the !! throws a NullPointerException before safeValueOf
        // runs.
        return BankAccountStatus.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: BankAccountStatus) {
        writer.y(value.rawValue)
    }
}
