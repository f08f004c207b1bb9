package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortField
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object SortFieldAdapter : a_2<SortField> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): SortField {
        return SortField.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: SortField) {
        // Emits rawValue, matching the string that b passes to safeValueOf.
        writer.y(value.rawValue)
    }
}
