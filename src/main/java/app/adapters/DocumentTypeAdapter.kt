package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object DocumentTypeAdapter : a_2<DocumentType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentType {
        // The !! throws when the JSON value is null; safeValueOf maps the string to an enum value.
        return DocumentType.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: DocumentType) {
        // Writes the raw server value, not the Kotlin constant name.
        writer.y(value.rawValue)
    }
}
