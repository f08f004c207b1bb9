package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentUrlType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object DocumentUrlTypeAdapter : a_2<DocumentUrlType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentUrlType {
        // The !! throws on a null JSON value before safeValueOf runs.
        return DocumentUrlType.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: DocumentUrlType) {
        // rawValue is the string sent over the wire.
        writer.y(value.rawValue)
    }
}
