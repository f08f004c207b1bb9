/*
 * Reads a FilterData object in two passes. The first pass takes only __typename; then the reader
 * rewinds to the start of the same object and ZenDocumentTypesAdapter reads it again for its own
 * fields. Both results are paired in one FilterData. toJson mirrors this by writing __typename and
 * letting ZenDocumentTypesAdapter add its fields to the same open object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenDocumentListFilterDataAdapter : Adapter<ZenDocumentList.FilterData> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZenDocumentList.FilterData {
        var __typename: String? = null
        // The loop stops on the first selectName result other than 0, so this pass looks only for
        // __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // This parse runs before the __typename check. An object without __typename is therefore
        // fully read by the fragment adapter and only fails afterwards in missingField.
        val filterData = ZenDocumentTypesAdapter.fromJson(reader, customScalarAdapters)
        return ZenDocumentList.FilterData(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenDocumentListFilterData = filterData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZenDocumentList.FilterData
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ZenDocumentTypesAdapter.toJson(writer, customScalarAdapters, value.zenDocumentListFilterData)
    }
}
