/*
 * Builds ZenCalendarEvent.ComplianceCalendarEventInfo from an object that carries only __typename
 * directly. The rest comes through a fragment that ComplianceCalendarEventInfoAdapter reads from
 * the same object. toJson writes __typename and then lets that adapter add its fields to the same
 * object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

internal object TypedNodeAdapter : Adapter<ZenCalendarEvent.ComplianceCalendarEventInfo>  {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCalendarEvent.ComplianceCalendarEventInfo {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment fields live in the same object, so read it again from the start
    reader.rewind()
    // The fragment read comes before the __typename check, so ComplianceCalendarEventInfoAdapter
    // runs even when the typename is missing.
    val ZenComplianceCalendarEventInfo = ComplianceCalendarEventInfoAdapter.fromJson(reader, customScalarAdapters)

    if(typename == null) missingField(reader, "__typename")

    // The value is built only once typename has passed the check, since missingField returns
    // Nothing.
    return ZenCalendarEvent.ComplianceCalendarEventInfo(typename, ZenComplianceCalendarEventInfo)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCalendarEvent.ComplianceCalendarEventInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ComplianceCalendarEventInfoAdapter.toJson(writer, customScalarAdapters, value.zenComplianceCalendarEventInfo)
  }
}
