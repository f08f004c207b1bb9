/*
 * Reads and writes a DocumentType of ZenDocumentListFilterData: the object's __typename plus a
 * value that DocumentOptionAdapter builds from that same object. fromJson reads __typename in one
 * pass, rewinds, and lets DocumentOptionAdapter parse the object again; toJson writes both parts
 * into one object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenDocumentTypeAdapter2 : Adapter<ZenDocumentListFilterData.DocumentType> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentListFilterData.DocumentType
    {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it as a whole
        reader.rewind()
        // The rewind works because ZenDocumentTypesAdapter reaches this adapter through obj(true),
        // which buffers each object so it can be read twice.
        val filter = DocumentOptionAdapter.fromJson(reader, customScalarAdapters)

        return ZenDocumentListFilterData.DocumentType(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenDocumentTypeFilter = filter
        )
    }

    /**
     * There is no beginObject here; the obj wrapper in ZenDocumentTypesAdapter opens and closes
     * the object around these fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentListFilterData.DocumentType) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DocumentOptionAdapter.toJson(writer, customScalarAdapters, value.zenDocumentTypeFilter)
    }
}
