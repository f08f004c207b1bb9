/*
 * Converts DocumentUrlType to and from its raw string in GraphQL JSON, writing rawValue out and
 * rebuilding the enum with fromRawValue on read.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentUrlType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object DocumentUrlTypeAdapter : Adapter<DocumentUrlType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentUrlType {
        // Reading expects a string token; a JSON null throws at the !! instead of producing a
        // value, so nullable fields need a nullable() wrapper.
        return DocumentUrlType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentUrlType) {
        writer.value(value.rawValue)
    }
}
