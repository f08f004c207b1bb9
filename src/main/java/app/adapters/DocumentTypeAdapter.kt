/*
 * Converts the DocumentType enum to and from its raw string in GraphQL JSON: toJson writes
 * rawValue and fromJson maps the next string back through fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object DocumentTypeAdapter : Adapter<DocumentType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentType {
        // A JSON null fails at the !!, so nullable fields must wrap this adapter with nullable(),
        // as DocumentInputAdapter2 does.
        return DocumentType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentType) {
        writer.value(value.rawValue)
    }
}
