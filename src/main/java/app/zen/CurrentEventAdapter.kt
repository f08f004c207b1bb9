/*
 * Converts FormationTimeline.CurrentEvent between JSON and its data class by combining the
 * __typename field with the TimelineEventAdapter fragment. fromJson reads only __typename on a
 * first pass, then rewinds so TimelineEventAdapter can read the same object from its start; the
 * reader must therefore support rewind. toJson writes __typename and appends the fragment's fields
 * to the same object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CurrentEventAdapter : Adapter<FormationTimeline.CurrentEvent> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FormationTimeline.CurrentEvent {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val zenTimelineEvent = TimelineEventAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required; if it was not present, missingField throws instead of building the
    // event.
    return FormationTimeline.CurrentEvent(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenTimelineEvent = zenTimelineEvent
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FormationTimeline.CurrentEvent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TimelineEventAdapter.toJson(writer, customScalarAdapters, value.zenTimelineEvent)
  }
}
