package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.ViewDocumentUrlQuery.Data
import app.graphql.operations.ViewDocumentUrlQuery.ViewDocumentUrl
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * Data holds the single top-level field viewDocumentUrl.
 */
object ViewDocumentUrlAdapter : ResponseAdapter<Data> {
    private val RESPONSE_NAMES = listOf("viewDocumentUrl")


    override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): Data {
        var viewDocumentUrl: ViewDocumentUrl? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapping around DocumentNodeAdapter matches toJson; change both together so
                // that reading and writing stay symmetric.
                0 -> viewDocumentUrl = b_2.c(DocumentNodeAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // viewDocumentUrl stays null when no key in the object matched index 0.
        if (viewDocumentUrl == null) {
            ReaderErrors.missingField(reader,"viewDocumentUrl")
        }
        return Data(
                        viewDocumentUrl
                    )
    }


    override fun toJson(writer: d_2, customScalarAdapters: C_2, value: Data) {
        writer.x("viewDocumentUrl")
        b_2.c(DocumentNodeAdapter, true).toJson(writer, customScalarAdapters, value.viewDocumentUrl)
    }
}
