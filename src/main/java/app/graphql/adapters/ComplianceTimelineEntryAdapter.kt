package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.ServicePricingConnectionAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.ComplianceTimelineQuery
import r3.d_2

public object ComplianceTimelineEntryAdapter :
    a_2<ComplianceTimelineQuery.ComplianceTimeline> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      ComplianceTimelineQuery.ComplianceTimeline {
    var typename: String? = null
    // Index 0 is __typename. Any other selectName result ends the loop, so the remaining names are
    // left for the connection adapter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // This call stays between the __typename loop and the connection read, because both use the
    // same reader.
    reader.u()
    val calendarEventsCursorPageConnection =
        ServicePricingConnectionAdapter.b(reader, customScalarAdapters)

    return ComplianceTimelineQuery.ComplianceTimeline(
      typename ?: f_2.a(reader, "__typename"),
      calendarEventsCursorPageConnection
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: ComplianceTimelineQuery.ComplianceTimeline,
  ) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    ServicePricingConnectionAdapter.a(
        writer,
        customScalarAdapters,
        value.calendarEventsCursorPageConnection,
    )
  }
}
