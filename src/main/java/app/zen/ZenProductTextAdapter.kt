/*
 * Converts WhatsNewResponse.OnWhatsNewHeaderItem values to and from JSON, reading text and
 * textColor in any order and writing them back in that fixed order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenProductTextAdapter : Adapter<WhatsNewResponse.OnWhatsNewHeaderItem> {
    /**
     * Index 0 of this list maps to text and index 1 to textColor in the when below.
     */
    private val RESPONSE_NAMES = listOf("text", "textColor")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WhatsNewResponse.OnWhatsNewHeaderItem {
        var text: String? = null
        var textColor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> textColor = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both strings are required, so an absent one stops reading through missingField rather
        // than building an item with null.
        if (text == null) missingField(reader, "text")
        if (textColor == null) missingField(reader, "textColor")
        return WhatsNewResponse.OnWhatsNewHeaderItem(text = text, textColor = textColor)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WhatsNewResponse.OnWhatsNewHeaderItem
    ) {
        // No object is opened or closed here, so the writer must already be inside one.
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("textColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
    }
}
