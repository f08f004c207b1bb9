package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

/**
 * Enum adapter: reads the raw string through safeValueOf and writes rawValue back.
 */
internal object DocumentViewerStylesheetAdapter : a_2<DocumentViewerStylesheet> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentViewerStylesheet {
        // A null value fails at the !! before any lookup happens.
        return DocumentViewerStylesheet.safeValueOf(reader.nextString()!!)
    }

    override fun a(
        writer: d_2,
        customScalarAdapters: C_2,
        value: DocumentViewerStylesheet
    ) {
        writer.y(value.rawValue)
    }
}
