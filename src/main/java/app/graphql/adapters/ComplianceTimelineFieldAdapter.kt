/*
 * Maps the top-level data of a ComplianceTimelineQuery, whose single required field
 * complianceTimeline is delegated to ComplianceTimelineEntryAdapter. Both directions wrap that
 * adapter with obj(true). The nested JSON object is therefore opened and closed here and also
 * buffered, which lets the inner adapter rewind and read the object twice.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.operations.ComplianceTimelineQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object ComplianceTimelineFieldAdapter :
    Adapter<ComplianceTimelineQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "complianceTimeline"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComplianceTimelineQuery.Data {
    var complianceTimeline: ComplianceTimelineQuery.ComplianceTimeline? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> complianceTimeline = ComplianceTimelineEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without complianceTimeline goes to missingField instead of building Data with a
    // null field.
    return ComplianceTimelineQuery.Data(
      complianceTimeline = complianceTimeline ?: missingField(reader, "complianceTimeline")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComplianceTimelineQuery.Data,
  ) {
    writer.name("complianceTimeline")
    ComplianceTimelineEntryAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.complianceTimeline)
  }
}
