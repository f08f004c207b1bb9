package app.zen

import adapters.CalendarEventCategoryAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.CalendarEventCategory
import java.time.OffsetDateTime
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2
import app.graphql.schema.DateTimeSchema

/**
 * Reads and writes ZenCalendarEvent as a JSON object. Each field's branch number is its position
 * in RESPONSE_NAMES.
 */
object CalendarEventAdapter : a_2<ZenCalendarEvent> {
  /**
   * Each name's position is its branch number in b. Reordering or inserting a name shifts every
   * index after it, so b must change to match.
   */
  private val RESPONSE_NAMES = listOf(
          "uuid",
          "businessEntityUuid",
          "category",
          "isAllDay",
          "startAt",
          "endAt",
          "createdAt",
          "updatedAt",
          "complianceCalendarEventInfo",
          "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenCalendarEvent {
    var uuid: String? = null
    var businessEntityUuid: String? = null
    var category: CalendarEventCategory? = null
    var isAllDay: Boolean? = null
    var startAt: OffsetDateTime? = null
    var endAt: OffsetDateTime? = null
    var createdAt: OffsetDateTime? = null
    var updatedAt: OffsetDateTime? = null
    var complianceCalendarEventInfo: ZenCalendarEvent.ComplianceCalendarEventInfo? = null
    var __typename: String? = null

    // Keys may arrive in any order. A repeated key overwrites the earlier value, and any result
    // outside 0..9 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = b_2.a.b(reader, customScalarAdapters)
        1 -> businessEntityUuid = b_2.i.b(reader, customScalarAdapters)
        2 -> category = CalendarEventCategoryAdapter.b(reader, customScalarAdapters)
        3 -> isAllDay = b_2.f.b(reader, customScalarAdapters)
        4 -> startAt = customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).b(reader, customScalarAdapters)
        5 -> endAt = b_2.b(customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema)).b(reader, customScalarAdapters)
        6 -> createdAt = customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).b(reader, customScalarAdapters)
        7 -> updatedAt = customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).b(reader, customScalarAdapters)
        8 -> complianceCalendarEventInfo = b_2.c(
                app.zen.TypedNodeAdapter,
                true
        ).b(reader, customScalarAdapters)
        9 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only businessEntityUuid and endAt may stay null. Any other field still null after the loop
    // is passed to f_2.a with its JSON name.
    return ZenCalendarEvent(
        uuid = uuid ?: f_2.a(reader, "uuid"),
        businessEntityUuid = businessEntityUuid,
        category = category ?: f_2.a(reader, "category"),
        isAllDay = isAllDay ?: f_2.a(reader, "isAllDay"),
        startAt = startAt ?: f_2.a(reader, "startAt"),
        endAt = endAt,
        createdAt = createdAt ?: f_2.a(reader, "createdAt"),
        updatedAt = updatedAt ?: f_2.a(reader, "updatedAt"),
        complianceCalendarEventInfo = complianceCalendarEventInfo ?: f_2.a(reader, "complianceCalendarEventInfo"),
        __typename = __typename ?: f_2.a(reader, "__typename")
    )
  }

  /**
   * Writes all ten fields, nullable ones included, in the same order as RESPONSE_NAMES.
   */
  override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenCalendarEvent) {
    writer.x("uuid")
    b_2.a.a(writer, customScalarAdapters, value.uuid)

    writer.x("businessEntityUuid")
    b_2.i.a(writer, customScalarAdapters, value.businessEntityUuid)

    writer.x("category")
    CalendarEventCategoryAdapter.a(writer, customScalarAdapters, value.category)

    writer.x("isAllDay")
    b_2.f.a(writer, customScalarAdapters, value.isAllDay)

    writer.x("startAt")
    customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).a(writer, customScalarAdapters, value.startAt)

    writer.x("endAt")
    b_2.b(customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema)).a(writer, customScalarAdapters, value.endAt)

    writer.x("createdAt")
    customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).a(writer, customScalarAdapters, value.createdAt)

    writer.x("updatedAt")
    customScalarAdapters.h<OffsetDateTime>(DateTimeSchema.schema).a(writer, customScalarAdapters, value.updatedAt)

    writer.x("complianceCalendarEventInfo")
    b_2.c(
            app.zen.TypedNodeAdapter,
            true
    ).a(writer, customScalarAdapters, value.complianceCalendarEventInfo)

    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
  }
}
