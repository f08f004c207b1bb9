package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpenseType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object ExpenseTypeAdapter : a_2<ExpenseType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ExpenseType {
        val rawValue = reader.nextString()!!
        return ExpenseType.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ExpenseType) {
        writer.y(value.rawValue)
    }
}
