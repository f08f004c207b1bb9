/*
 * Writes the variables of ViewDocumentUrlQuery into a JSON object the caller has already opened.
 * Three fields are always written, and two more only when they are set. The two optional ones are
 * held in Optional, so that absent, null and a real value stay distinct in the output.
 */
package app.graphql.adapters

import app.adapters.DocumentUrlTypeAdapter
import app.adapters.DocumentViewerStylesheetAdapter
import app.adapters.DocumentViewerTypeAdapter
import app.graphql.operations.ViewDocumentUrlQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object DocumentInputWriter {
    fun writeDocumentInput(
        writer: JsonWriter,
        value: ViewDocumentUrlQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit {
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
        writer.name("documentUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
        writer.name("urlType")
        DocumentUrlTypeAdapter.toJson(writer, customScalarAdapters, value.urlType)
        // An Optional.Absent viewerType writes no key at all. Optional.Present(null) writes
        // "viewerType": null, because present() unwraps the Present and nullable() lets the null
        // through.
        if (value.viewerType is Optional.Present) {
            writer.name("viewerType")
            DocumentViewerTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.viewerType)
        }
        // Same rule as viewerType: only a Present value, null or not, puts this key in the output.
        if (value.viewerStylesheet is Optional.Present) {
            writer.name("viewerStylesheet")
            DocumentViewerStylesheetAdapter.nullable().present().toJson(writer, customScalarAdapters, value.viewerStylesheet)
        }
    }
}
