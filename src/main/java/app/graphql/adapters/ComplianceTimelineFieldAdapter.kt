package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.ComplianceTimelineQuery
import r3.d_2

public object ComplianceTimelineFieldAdapter :
    a_2<ComplianceTimelineQuery.ComplianceTimelineData> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "complianceTimeline"
  )

  /**
   * complianceTimeline is the only field selected, and any other name ends the loop.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      ComplianceTimelineQuery.ComplianceTimelineData {
    var complianceTimeline: ComplianceTimelineQuery.ComplianceTimeline? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> complianceTimeline = b_2.c(ComplianceTimelineEntryAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent complianceTimeline is never left null, because f_2.a gets the field name instead.
    return ComplianceTimelineQuery.ComplianceTimelineData(
      complianceTimeline = complianceTimeline ?: f_2.a(reader, "complianceTimeline")
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: ComplianceTimelineQuery.ComplianceTimelineData,
  ) {
    // This is written with the same adapter used for reading, so both sides agree.
    writer.x("complianceTimeline")
    b_2.c(ComplianceTimelineEntryAdapter, true).a(writer, customScalarAdapters,
        value.complianceTimeline)
  }
}
