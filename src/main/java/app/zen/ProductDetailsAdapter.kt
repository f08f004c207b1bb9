/*
 * Converts a titled, versioned response with a release date and two item lists between JSON and
 * WhatsNewResponse. Five keys are read by name into locals, each is required after the loop, and
 * toJson writes them back in the same order. The date is a custom scalar, so both directions look
 * up the adapter for DateSchema.schema in customScalarAdapters instead of using a built-in one.
 * The two lists use different object wrappers: unbuffered for overview items and buffered for
 * detail items.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.schema.DateSchema
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProductDetailsAdapter : Adapter<WhatsNewResponse> {
    private val RESPONSE_NAMES = listOf(
        "title",
        "version",
        "releasedOn",
        "overviewItems",
        "detailItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewResponse {
        var title: String? = null
        var version: String? = null
        var releasedOn: OffsetDateTime? = null
        var overviewItems: List<WhatsNewResponse.OverviewItem>? = null
        var detailItems: List<WhatsNewResponse.DetailItem>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
                // Parsing depends on customScalarAdapters holding an adapter registered for
                // DateSchema.schema; the value it yields is used as an OffsetDateTime.
                2 -> releasedOn = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).fromJson(reader, customScalarAdapters) as OffsetDateTime
                // obj() without true streams each overview item straight to IconTitleAdapter,
                // while the detail items below are first buffered by obj(true).
                3 -> overviewItems = IconTitleAdapter.obj().list().fromJson(reader,
                                                                      customScalarAdapters)
                4 -> detailItems = WhatsNewContentAdapter.obj(true).list().fromJson(reader,
                                                                               customScalarAdapters)
                else -> break@loop
            }
        }
        // No key here is optional: any one that is absent, and so still null after the loop, makes
        // missingField end parsing with that key's name.
        if (title == null) {
            missingField(reader, "title")
        }
        if (version == null) {
            missingField(reader, "version")
        }
        if (releasedOn == null) {
            missingField(reader, "releasedOn")
        }
        if (overviewItems == null) {
            missingField(reader, "overviewItems")
        }
        if (detailItems == null) {
            missingField(reader, "detailItems")
        }
        return WhatsNewResponse(
            title = title,
            version = version,
            releasedOn = releasedOn,
            overviewItems = overviewItems,
            detailItems = detailItems
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewResponse) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("version")
        StringAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("releasedOn")
        // The date is written through the same scalar lookup used for reading, so both directions
        // depend on one registered adapter.
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer, customScalarAdapters, value.releasedOn)
        writer.name("overviewItems")
        IconTitleAdapter.obj().list().toJson(writer, customScalarAdapters, value.overviewItems)
        writer.name("detailItems")
        WhatsNewContentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.detailItems)
    }
}
