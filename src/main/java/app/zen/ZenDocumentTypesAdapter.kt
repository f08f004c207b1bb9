/*
 * Reads and writes ZenDocumentListFilterData, whose one field, documentTypes, is a nullable list
 * of nullable DocumentType objects that ZenDocumentTypeAdapter2 handles.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenDocumentTypesAdapter : Adapter<ZenDocumentListFilterData> {

    private val RESPONSE_NAMES = listOf("documentTypes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentListFilterData {
        var documentTypes: List<ZenDocumentListFilterData.DocumentType?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain, from the inside out: obj(true) reads one buffered object,
                // nullable() lets an entry be null, list() reads the array, and the outer
                // nullable() accepts a null list. For example, [null, {...}] gives a two-entry
                // list whose first entry is null.
                0 -> documentTypes = ZenDocumentTypeAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is absent, documentTypes stays null, since no missingField check applies
        // here.
        return ZenDocumentListFilterData(
            documentTypes = documentTypes,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentListFilterData) {
        writer.name("documentTypes")
        ZenDocumentTypeAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.documentTypes)
    }
}
