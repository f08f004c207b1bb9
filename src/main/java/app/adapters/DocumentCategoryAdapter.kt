package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.DocumentCategory
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Converts the enum to and from its raw string.
 */
object DocumentCategoryAdapter : Adapter<DocumentCategory> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DocumentCategory {
        // A null read throws through !!, so nullable fields need this adapter wrapped in
        // nullable().
        return DocumentCategory.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DocumentCategory
    ) {
        writer.value(value.rawValue)
    }
}
