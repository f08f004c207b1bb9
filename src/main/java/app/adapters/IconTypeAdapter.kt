package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.IconType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object IconTypeAdapter : a_2<IconType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): IconType {
        // The !! throws if the reader gives null.
        val rawValue = reader.nextString()!!
        return IconType.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: IconType) {
        // Serialized as the raw string that b parses.
        writer.y(value.rawValue)
    }
}
