/*
 * Converts one JSON object to and from WhatsNewResponse.OverviewItem. fromJson gathers the four
 * keys into local variables in whatever order they arrive, then builds the item, raising
 * missingField if icon, title or description never appeared; only footnote may stay null. toJson
 * writes the same keys in a fixed order so that fromJson can read them back.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object IconTitleAdapter : Adapter<WhatsNewResponse.OverviewItem> {
    /**
     * selectName returns a position in this list, so the when branches below depend on this exact
     * order.
     */
    private val RESPONSE_NAMES = listOf("icon", "title", "description", "footnote")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WhatsNewResponse.OverviewItem {
        var icon: String? = null
        var title: String? = null
        var description: String? = null
        var footnote: String? = null
        // The reader must already be inside the object. The loop stops on any selectName result
        // other than 0 to 3, and a key seen twice keeps its later value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> footnote = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return WhatsNewResponse.OverviewItem(
            icon = icon ?: missingField(reader, "icon"),
            title = title ?: missingField(reader, "title"),
            description = description ?: missingField(reader, "description"),
            footnote = footnote
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WhatsNewResponse.OverviewItem
    ) {
        writer.name("icon")
        StringAdapter.toJson(writer, customScalarAdapters, value.icon)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("footnote")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.footnote)
    }
}
