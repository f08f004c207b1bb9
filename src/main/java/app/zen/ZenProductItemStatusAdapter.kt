/*
 * Reads a ZenProductItem.Status object twice. The first pass keeps only __typename; after a
 * rewind, ColorThemeAdapter parses the same object from its start as the status fragment. Both
 * values are returned together in one Status. toJson writes __typename and then lets
 * ColorThemeAdapter write its fields into the same object the caller opened.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenProductItemStatusAdapter : Adapter<ZenProductItem.Status> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZenProductItem.Status {
        var __typename: String? = null
        // The loop exits on the first selectName result other than 0, since __typename is its only
        // name.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // This parse happens before the __typename check, so a missing __typename fails only after
        // ColorThemeAdapter has read the object.
        val status = ColorThemeAdapter.fromJson(reader, customScalarAdapters)
        return ZenProductItem.Status(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenProductStatus = status
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZenProductItem.Status
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ColorThemeAdapter.toJson(writer, customScalarAdapters, value.zenProductStatus)
    }
}
