package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpenseStatus
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object ExpenseStatusAdapter : a_2<ExpenseStatus> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ExpenseStatus {
        // The !! makes a null token fail here instead of passing null on.
        val rawValue = reader.nextString()!!
        return ExpenseStatus.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ExpenseStatus) {
        // Emits the raw string, the same text that b accepts.
        writer.y(value.rawValue)
    }
}
