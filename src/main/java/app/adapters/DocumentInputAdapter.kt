package app.adapters

import app.graphql.schema.BookmarkDocumentInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

object DocumentInputAdapter : a_2<BookmarkDocumentInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): BookmarkDocumentInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: BookmarkDocumentInput) {
        // All four keys are always written, in this order. category goes straight through
        // DocumentCategoryAdapter rather than through a b_2 adapter.
        writer.x("businessEntityUuid")
        b_2.a.a(writer, customScalarAdapters, value.businessEntityUuid)

        writer.x("documentUuid")
        b_2.a.a(writer, customScalarAdapters, value.documentUuid)

        writer.x("category")
        DocumentCategoryAdapter.a(writer, customScalarAdapters, value.category)

        writer.x("isBookmarked")
        b_2.f.a(writer, customScalarAdapters, value.isBookmarked)
    }
}
