/*
 * Writes the variables of BookmarkDocumentMutation: its one "input" field, whose value
 * DocumentInputAdapter writes as a JSON object.
 */
package app.graphql.adapters

import app.adapters.DocumentInputAdapter
import app.graphql.operations.BookmarkDocumentMutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object BookmarkInputWriter {
    fun writeBookmarkInput(
        writer: JsonWriter,
        value: BookmarkDocumentMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit {
        // Only the key is written here. obj() opens and closes the object around the fields that
        // DocumentInputAdapter writes.
        writer.name("input")
        DocumentInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
