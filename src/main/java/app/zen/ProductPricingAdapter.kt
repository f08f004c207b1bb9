/*
 * Maps the product pricing object field by field. fromJson fills one local for each name in
 * RESPONSE_NAMES, chosen by the index selectName returns. toJson writes the same five names in the
 * same order. description, service and title must be read or fromJson throws; features and
 * highlight stay null when they are absent.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Reads and writes ZenProductPricing; features and highlight may be null.
 */
object ProductPricingAdapter : Adapter<ZenProductPricing> {
    private val RESPONSE_NAMES = listOf("description", "features", "highlight", "service", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductPricing {
        var description: String? = null
        var features: String? = null
        var highlight: ZenProductPricing.Highlight? = null
        var service: String? = null
        var title: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> features = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) reads the highlight object through a buffered reader, and nullable()
                // turns a JSON null into null.
                2 -> highlight = ProductHighlightAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> service = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: an object holding only description, service and title builds a pricing with
        // null features and highlight; dropping title as well makes missingField throw.
        return ZenProductPricing(
            description = description ?: missingField(reader, "description"),
            features = features,
            highlight = highlight,
            service = service ?: missingField(reader, "service"),
            title = title ?: missingField(reader, "title"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenProductPricing) {
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("features")
        // features and highlight are always written, as JSON null when they are null, so the
        // output carries every name fromJson looks for.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.features)
        writer.name("highlight")
        ProductHighlightAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.highlight)
        writer.name("service")
        StringAdapter.toJson(writer, customScalarAdapters, value.service)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
