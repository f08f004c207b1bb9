/*
 * Reads and writes a JSON object with required "label" and "value" strings as a
 * ZenDocumentDetails. LabelledItemAdapter calls it on the same object after rewinding, so in
 * fromJson the loop also passes over that object's __typename key without storing it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object LabelValueAdapter2 : Adapter<ZenDocumentDetails> {
    /**
     * Index 0 is label and index 1 is value in the when below.
     */
    private val fieldNames = listOf("label", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentDetails {
        var label: String? = null
        var value: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Both fields must be present; missingField throws on the first one found absent.
        if (label == null) {
            missingField(reader, "label")
        }
        if (value == null) {
            missingField(reader, "value")
        }

        return ZenDocumentDetails(
            label = label,
            value = value,
        )
    }

    /**
     * No object braces are written here, so a caller such as LabelledItemAdapter can add these
     * keys into an object it has already started.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentDetails) {
        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
