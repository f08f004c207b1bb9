/*
 * Reads and writes the image item of WhatsNewResponse as an object with a single required url
 * string.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenUrlAdapter : Adapter<WhatsNewResponse.OnWhatsNewImageItem> {

    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewResponse.OnWhatsNewImageItem
    {
        var url: String? = null

        // Reading stops once selectName reports no further url field, and other fields are passed
        // over.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If url never appeared, missingField raises an error instead of returning an item.
        return WhatsNewResponse.OnWhatsNewImageItem(
            url = url ?: missingField(reader, "url"),
        )
    }

    /**
     * Only the name and value are written; the caller opens the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewResponse.OnWhatsNewImageItem) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
