/*
 * Maps the node object of a calendar event edge to ZenCalendarEventEdge.Node. It reads __typename
 * and uuid itself and lets CalendarEventAdapter read the same object for the fragment data. On
 * output, both parts are written into one JSON object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

internal object NodeAdapter : Adapter<ZenCalendarEventEdge.Node>  {
  private val RESPONSE_NAMES = listOf("__typename", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCalendarEventEdge.Node {
    var typename: String? = null
    var uuid: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> uuid =  StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields live in the same object, so read it again from the start
    reader.rewind()
    // The fragment is read before the required-field checks. CalendarEventAdapter therefore runs
    // even when __typename or uuid is missing, and missingField stops the read only afterwards.
    val zenCalendarEvent = CalendarEventAdapter.fromJson(reader, customScalarAdapters)

    if(typename == null) missingField(reader, "__typename")
    if(uuid == null) missingField(reader, "uuid")

    return ZenCalendarEventEdge.Node(
      typename,
      uuid,
      zenCalendarEvent,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCalendarEventEdge.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    // No field name comes before this call, so the fragment's fields land beside __typename and
    // uuid.
    CalendarEventAdapter.toJson(writer, customScalarAdapters, value.zenCalendarEvent)
  }
}
