/*
 * Converts DocumentViewerStylesheet to and from the raw string used in GraphQL JSON: toJson emits
 * rawValue, and fromJson parses the next string with fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object DocumentViewerStylesheetAdapter : Adapter<DocumentViewerStylesheet> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentViewerStylesheet {
        // The !! rejects a null token with NullPointerException, so this adapter alone can only
        // read fields the schema never leaves null.
        return DocumentViewerStylesheet.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DocumentViewerStylesheet
    ) {
        writer.value(value.rawValue)
    }
}
