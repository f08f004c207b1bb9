/*
 * Reads and writes the top-level data of ViewDocumentUrlQuery, whose one required field,
 * viewDocumentUrl, is parsed and written by DocumentNodeAdapter inside a buffered object adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.missingField
import app.graphql.operations.ViewDocumentUrlQuery.Data
import app.graphql.operations.ViewDocumentUrlQuery.ViewDocumentUrl
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object ViewDocumentUrlAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("viewDocumentUrl")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var viewDocumentUrl: ViewDocumentUrl? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop ends when selectName returns anything but 0; if viewDocumentUrl was
                // never matched, missingField stops parsing below.
                0 -> viewDocumentUrl = DocumentNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (viewDocumentUrl == null) {
            missingField(reader, "viewDocumentUrl")
        }
        return Data(
                        viewDocumentUrl
                    )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("viewDocumentUrl")
        // Uses the same obj(true) wrapper as reading, so the nested value is written as its own
        // JSON object.
        DocumentNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.viewDocumentUrl)
    }
}
