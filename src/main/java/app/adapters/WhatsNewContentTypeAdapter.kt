package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.WhatsNewContentType
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object WhatsNewContentTypeAdapter : a_2<WhatsNewContentType> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): WhatsNewContentType {
        // A null from nextString() throws a NullPointerException at the !!; other text goes to
        // safeValueOf.
        return WhatsNewContentType.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: WhatsNewContentType) {
        writer.y(value.rawValue)
    }
}
