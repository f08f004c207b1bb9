package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PartnerType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object PartnerTypeAdapter : a_2<PartnerType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): PartnerType {
        // The !! throws when the reader returns null.
        val rawValue = reader.nextString()!!
        return PartnerType.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: PartnerType) {
        // Emitted as its raw string, matching what b reads.
        writer.y(value.rawValue)
    }
}
