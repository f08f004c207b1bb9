package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2
import app.graphql.schema.DateSchema
import java.time.OffsetDateTime

object ProductDetailsAdapter : a_2<WhatsNewResponse> {
    /**
     * Positions here are the indices the when below matches, title 0 to detailItems 4; reorder
     * both together.
     */
    private val RESPONSE_NAMES = listOf(
        "title",
        "version",
        "releasedOn",
        "overviewItems",
        "detailItems"
    )

    override fun b(reader: JsonReader, customScalarAdapters: C_2): WhatsNewResponse {
        var title: String? = null
        var version: String? = null
        var releasedOn: OffsetDateTime? = null
        var overviewItems: List<IconTitle>? = null
        var detailItems: List<WhatsNewContent>? = null
        // Keys can come in any order; any result outside 0 to 4 ends the loop.
        loop@ while (true) {
            when (reader.m2(RESPONSE_NAMES)) {
                0 -> title = b_2.a.b(reader, customScalarAdapters)
                1 -> version = b_2.a.b(reader, customScalarAdapters)
                // The adapter registered for DateSchema.schema must yield an OffsetDateTime;
                // another type or null fails this cast.
                2 -> releasedOn = customScalarAdapters.h(DateSchema.schema).b(reader, customScalarAdapters) as OffsetDateTime
                3 -> overviewItems = b_2.a(b_2.c(IconTitleAdapter)).b(reader,
                                                                      customScalarAdapters)
                4 -> detailItems = b_2.a(b_2.c(WhatsNewContentAdapter, true)).b(reader,
                                                                               customScalarAdapters)
                else -> break@loop
            }
        }
        // These checks run only after the whole object is read, title first.
        if (title == null) {
            f_2.a(reader, "title")
        }
        if (version == null) {
            f_2.a(reader, "version")
        }
        if (releasedOn == null) {
            f_2.a(reader, "releasedOn")
        }
        if (overviewItems == null) {
            f_2.a(reader, "overviewItems")
        }
        if (detailItems == null) {
            f_2.a(reader, "detailItems")
        }
        return WhatsNewResponse(
            title = title,
            version = version,
            releasedOn = releasedOn,
            overviewItems = overviewItems,
            detailItems = detailItems
        )
    }

    /**
     * Each wrapper must match its twin in b, including the true flag given only to
     * WhatsNewContentAdapter.
     */
    override fun a(writer: d_2, customScalarAdapters: C_2, value: WhatsNewResponse) {
        writer.x("title")
        b_2.a.a(writer, customScalarAdapters, value.title)
        writer.x("version")
        b_2.a.a(writer, customScalarAdapters, value.version)
        writer.x("releasedOn")
        customScalarAdapters.h(DateSchema.schema).a(writer, customScalarAdapters, value.releasedOn)
        writer.x("overviewItems")
        b_2.a(b_2.c(IconTitleAdapter)).a(writer, customScalarAdapters, value.overviewItems)
        writer.x("detailItems")
        b_2.a(b_2.c(WhatsNewContentAdapter, true)).a(writer, customScalarAdapters, value.detailItems)
    }
}
