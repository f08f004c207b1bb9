/*
 * Builds a Detail from one JSON object in two passes. The first pass reads only __typename; the
 * second pass, after reader.rewind(), hands the whole object to LabelValueAdapter2 for label and
 * value. The reader passed in must support rewind, such as one buffered by obj(true). toJson
 * writes __typename and then lets LabelValueAdapter2 append its keys to the same object.
 */
package app.zen

import app.zen.ZenDocument.Detail
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object LabelledItemAdapter : Adapter<Detail> {
    /**
     * With only this name listed, label and value are passed over in the first pass and read in
     * the second.
     */
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Detail {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()
        // This call can throw for a missing label or value before a missing __typename is
        // reported.
        val zenDocumentDetails = LabelValueAdapter2.fromJson(reader, customScalarAdapters)
        // The __typename check runs after the fragment read, so its error only shows when label
        // and value are present.
        if (__typename == null) {
            missingField(reader, "__typename")
        }

        return Detail(
            __typename = __typename,
            zenDocumentDetails = zenDocumentDetails,
        )
    }

    /**
     * The field order written is __typename, label, value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Detail) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LabelValueAdapter2.toJson(writer, customScalarAdapters, value.zenDocumentDetails)
    }
}
