/*
 * Handles one edge. fromJson reads the edge's typename, then rewinds and lets NodeWrapperAdapter
 * parse the same object into the embedded fragment. The rewind depends on the caller passing a
 * buffered reader, as ServicePricingConnectionAdapter does through obj(true). toJson writes the
 * typename and then the fragment fields into the same object, which the wrapping adapter opens and
 * closes.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ServicePricingEdgeAdapter : Adapter<CalendarEventsConnection.Edge> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsConnection.Edge {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    val zenCalendarEventEdge = NodeWrapperAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment parse, so a fragment error surfaces first.
    if (typename == null) missingField(reader, "__typename")

    return CalendarEventsConnection.Edge(typename, zenCalendarEventEdge)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsConnection.Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    NodeWrapperAdapter.toJson(writer, customScalarAdapters, value.zenCalendarEventEdge)
  }
}
