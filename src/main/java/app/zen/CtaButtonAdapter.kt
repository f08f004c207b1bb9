/*
 * Converts a call-to-action button between JSON and ZenCtaButton. fromJson reads text and url from
 * an object the caller has already opened, and toJson writes both names back in a fixed order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CtaButtonAdapter : Adapter<ZenCtaButton> {
    private val RESPONSE_NAMES = listOf("text", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ZenCtaButton {
        var text: String? = null
        var url: String? = null
        // Each selectName result indexes RESPONSE_NAMES, and any other result ends the loop. A key
        // repeated in the input overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField does not return, so text is non-null after this check, while url may stay
        // null.
        if (text == null) {
            missingField(reader, "text")
        }
        return ZenCtaButton(text, url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    ZenCtaButton) {
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
