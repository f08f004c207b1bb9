package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpensesFilter
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object ExpensesFilterAdapter : a_2<ExpensesFilter> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ExpensesFilter {
        // The !! throws on a null token, so there is no null fallback.
        val rawValue = reader.nextString()!!
        return ExpensesFilter.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ExpensesFilter) {
        // Writes the raw string, which b reads back.
        writer.y(value.rawValue)
    }
}
