/*
 * Converts between the fields of one JSON response object and a ProductStatus value. fromJson
 * collects the four known fields, in whatever order they arrive, into local nullables. It then
 * checks the required ones and builds the value. toJson writes the same four names in a fixed
 * order. Neither method opens or closes the object, so the caller must already be positioned
 * inside it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ColorThemeAdapter : Adapter<ProductStatus> {
    /**
     * fromJson maps the index returned by selectName onto this list, so reordering names without
     * renumbering the when branches would swap fields.
     */
    private val RESPONSE_NAMES = listOf("backgroundColor", "purchasedService", "textColor", "textKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductStatus {
        var _backgroundColor: String? = null
        var _purchasedService: String? = null
        var _textColor: String? = null
        var _textKey: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _purchasedService = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _textColor = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _textKey = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // backgroundColor, textColor and textKey must appear; if any was never seen, missingField
        // throws instead of returning. purchasedService may be absent or null and then stays null.
        val backgroundColor = _backgroundColor ?: missingField(reader, "backgroundColor")
        val purchasedService = _purchasedService
        val textColor = _textColor ?: missingField(reader, "textColor")
        val textKey = _textKey ?: missingField(reader, "textKey")
        return ProductStatus(backgroundColor = backgroundColor, purchasedService = purchasedService, textColor = textColor, textKey = textKey)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductStatus) {
        writer.name("backgroundColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        writer.name("purchasedService")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.purchasedService)
        writer.name("textColor")
        StringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("textKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.textKey)
    }
}
