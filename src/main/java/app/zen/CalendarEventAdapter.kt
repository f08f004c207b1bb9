/*
 * Converts a calendar event between Apollo's JSON reader/writer and ZenCalendarEvent, field by
 * field. fromJson gathers each known field into a nullable local and then builds the event,
 * calling missingField for any required field that never appeared. toJson writes the same ten
 * fields back in list order. Neither method opens or closes the JSON object, so the caller must
 * already be inside one. Date fields go through whatever adapter the shared CustomScalarAdapters
 * registers for DateTimeSchema.schema.
 */
package app.zen

import app.adapters.CalendarEventCategoryAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.CalendarEventCategory
import java.time.OffsetDateTime
import app.graphql.schema.DateTimeSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CalendarEventAdapter : Adapter<ZenCalendarEvent> {
  /**
   * A name's position in this list is the index selectName returns, so it must stay in step with
   * the when branches in fromJson; reordering one without the other stores values in the wrong
   * fields.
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

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCalendarEvent {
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

    // Each pass reads one name, and a repeated name overwrites the earlier value; the loop stops
    // once selectName gives an index outside 0 to 9.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> businessEntityUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> category = CalendarEventCategoryAdapter.fromJson(reader, customScalarAdapters)
        3 -> isAllDay = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Required dates use the registered scalar adapter directly, while endAt wraps it in
        // nullable() so a JSON null gives a null endAt instead of an error.
        4 -> startAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).fromJson(reader, customScalarAdapters)
        5 -> endAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).nullable().fromJson(reader, customScalarAdapters)
        6 -> createdAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).fromJson(reader, customScalarAdapters)
        7 -> updatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).fromJson(reader, customScalarAdapters)
        // obj(true) wraps TypedNodeAdapter so the nested object's braces are handled around it,
        // with the object buffered first.
        8 -> complianceCalendarEventInfo = app.zen.TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        9 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only businessEntityUuid and endAt may stay null; every other absent field reaches
    // missingField, which throws for the first one in this order, so JSON lacking both category
    // and startAt fails on category.
    return ZenCalendarEvent(
        uuid = uuid ?: missingField(reader, "uuid"),
        businessEntityUuid = businessEntityUuid,
        category = category ?: missingField(reader, "category"),
        isAllDay = isAllDay ?: missingField(reader, "isAllDay"),
        startAt = startAt ?: missingField(reader, "startAt"),
        endAt = endAt,
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        updatedAt = updatedAt ?: missingField(reader, "updatedAt"),
        complianceCalendarEventInfo = complianceCalendarEventInfo ?: missingField(reader, "complianceCalendarEventInfo"),
        __typename = __typename ?: missingField(reader, "__typename")
    )
  }

  /**
   * Emits names and values only, in RESPONSE_NAMES order; nullable fields are written as JSON null
   * rather than left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCalendarEvent) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("businessEntityUuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)

    writer.name("category")
    CalendarEventCategoryAdapter.toJson(writer, customScalarAdapters, value.category)

    writer.name("isAllDay")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAllDay)

    writer.name("startAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.startAt)

    writer.name("endAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).nullable().toJson(writer, customScalarAdapters, value.endAt)

    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.createdAt)

    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.updatedAt)

    writer.name("complianceCalendarEventInfo")
    app.zen.TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.complianceCalendarEventInfo)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
