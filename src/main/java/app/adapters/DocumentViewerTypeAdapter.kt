/*
 * Converts a DocumentViewerType to and from its JSON string. fromJson maps the string through
 * DocumentViewerType.fromRawValue, and toJson writes the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentViewerType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object DocumentViewerTypeAdapter : Adapter<DocumentViewerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentViewerType {
        // The !! turns a null result from nextString into a NullPointerException.
        val rawValue = reader.nextString()!!
        return DocumentViewerType.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentViewerType) {
        writer.value(value.rawValue)
    }
}
