/*
 * Reads and writes a ProductDetailSectionItem as a JSON object with four keys. fromJson fills
 * local slots as matching keys arrive in any order. It then throws through missingField if
 * description or descriptionTextColor never appeared, while iconType and title may be absent or
 * null and stay null. toJson always emits all four keys in list order, writing null for empty
 * optional fields, and leaves opening and closing the object to the caller.
 */
package app.zen

import app.adapters.IconTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.ixbevia.apollo.type.IconType
import com.apollographql.apollo.api.CustomScalarAdapters

object IconDescriptionAdapter: Adapter<ProductDetailSectionItem> {
    private val RESPONSE_NAMES = listOf(
        "description",
        "descriptionTextColor",
        "iconType",
        "title",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailSectionItem {
        var description: String? = null
        var descriptionTextColor: String? = null
        var iconType: IconType? = null
        var title: String? = null

        // selectName gives the index of the next known key in RESPONSE_NAMES; any other result
        // means no keys remain and ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> descriptionTextColor = StringAdapter.fromJson(reader, customScalarAdapters)
                // The icon is read through the nullable wrapper, so a JSON null becomes a null
                // IconType rather than an error.
                2 -> iconType = IconTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (description == null) {
            missingField(reader, "description")
        }

        if (descriptionTextColor == null) {
            missingField(reader, "descriptionTextColor")
        }

        return ProductDetailSectionItem(
            description,
            descriptionTextColor,
            iconType,
            title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailSectionItem) {
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("descriptionTextColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.descriptionTextColor)
        writer.name("iconType")
        IconTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.iconType)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
