/*
 * Writes a BookmarkDocumentInput as four fields of an already open JSON object, and no field is
 * skipped. category goes through DocumentCategoryAdapter, and the other three go through the
 * built-in string and boolean adapters. Reading the type back always throws.
 */
package app.adapters

import app.graphql.schema.BookmarkDocumentInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object DocumentInputAdapter : Adapter<BookmarkDocumentInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkDocumentInput {
        // Only the write direction is supported for this input type.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookmarkDocumentInput) {
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)

        writer.name("documentUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)

        writer.name("category")
        DocumentCategoryAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("isBookmarked")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)
    }
}
