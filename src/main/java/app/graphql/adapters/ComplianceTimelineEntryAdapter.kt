/*
 * Reads and writes the complianceTimeline object of a ComplianceTimelineQuery response, which
 * holds its __typename plus the fields that ServicePricingConnectionAdapter handles. Reading makes
 * two passes over the same JSON object: one to pick out __typename, then a rewind so the second
 * adapter parses the object from its first field. Writing emits __typename first and then lets the
 * second adapter append its own fields to the same open object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.ServicePricingConnectionAdapter
import app.graphql.operations.ComplianceTimelineQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object ComplianceTimelineEntryAdapter :
    Adapter<ComplianceTimelineQuery.ComplianceTimeline> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComplianceTimelineQuery.ComplianceTimeline {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding needs a buffered object, which ComplianceTimelineFieldAdapter supplies through
    // obj(true).
    reader.rewind()
    val calendarEventsCursorPageConnection =
        ServicePricingConnectionAdapter.fromJson(reader, customScalarAdapters)

    return ComplianceTimelineQuery.ComplianceTimeline(
      typename ?: missingField(reader, "__typename"),
      calendarEventsCursorPageConnection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComplianceTimelineQuery.ComplianceTimeline,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ServicePricingConnectionAdapter.toJson(
        writer,
        customScalarAdapters,
        value.zenCalendarEventsCursorPageConnection,
    )
  }
}
