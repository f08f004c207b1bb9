package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentViewerType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object DocumentViewerTypeAdapter : a_2<DocumentViewerType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentViewerType {
        // The !! throws if the reader yields null, so a null field here fails instead of producing
        // a value.
        val rawValue = reader.nextString()!!
        return DocumentViewerType.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: DocumentViewerType) {
        // Written as its raw string, the same form that b reads back.
        writer.y(value.rawValue)
    }
}
