package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortDirection
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object SortDirectionAdapter : a_2<SortDirection> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): SortDirection {
        // A null from nextString() fails at the !!; other text goes to safeValueOf.
        return SortDirection.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: SortDirection) {
        writer.y(value.rawValue)
    }
}
