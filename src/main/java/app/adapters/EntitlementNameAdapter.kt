package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.EntitlementName
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object EntitlementNameAdapter : a_2<EntitlementName> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): EntitlementName {
        // The !! turns a null string into an exception rather than a missing value.
        val rawValue = reader.nextString()!!
        return EntitlementName.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: EntitlementName) {
        // Serialized as its raw string, matching what b parses.
        writer.y(value.rawValue)
    }
}
