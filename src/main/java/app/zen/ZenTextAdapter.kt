/*
 * Reads and writes the text item of WhatsNewResponse as an object with a single required text
 * string.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenTextAdapter : Adapter<WhatsNewResponse.OnWhatsNewTextItem> {

    private val RESPONSE_NAMES = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewResponse.OnWhatsNewTextItem
    {
        var text: String? = null

        // Unlike the fragment adapters, this loop reads the object only once with no rewind, and
        // other fields are passed over.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If text never appeared, missingField raises an error rather than building an item.
        return WhatsNewResponse.OnWhatsNewTextItem(
            text = text ?: missingField(reader, "text"),
        )
    }

    /**
     * Only the field is written here; the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewResponse.OnWhatsNewTextItem) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
