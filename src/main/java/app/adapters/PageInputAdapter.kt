/*
 * Writes a CursorPaginationInput whose fields are both optional: each key appears only when its
 * Optional is Present, so an all-absent input adds no keys. Decoding is rejected with an
 * exception.
 */
package app.adapters

import app.graphql.schema.CursorPaginationInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object PageInputAdapter : Adapter<CursorPaginationInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CursorPaginationInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CursorPaginationInput
    ) {
        // Present(null) writes "cursor": null, an explicit null, while Absent leaves the key out.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        }
        // Example: cursor Absent and pageSize Present(20) write only "pageSize": 20.
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
        }
    }
}
