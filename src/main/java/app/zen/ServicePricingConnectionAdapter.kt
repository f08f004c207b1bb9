/*
 * Converts a connection object that holds a required edges list. Each edge goes through
 * ServicePricingEdgeAdapter, wrapped in a buffered object adapter so that adapter can rewind and
 * reread the edge for its fragment.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ServicePricingConnectionAdapter : Adapter<CalendarEventsConnection> {
  private val RESPONSE_NAMES = listOf("edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsConnection {
    var edges: List<CalendarEventsConnection.Edge>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> edges = ServicePricingEdgeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only an absent edges key reaches missingField; an empty array yields an empty list and
    // passes.
    if (edges == null) missingField(reader, "edges")

    return CalendarEventsConnection(edges)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsConnection) {
    writer.name("edges")
    ServicePricingEdgeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.edges)
  }
}
