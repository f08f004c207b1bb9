/*
 * Reads and writes the data root of ComplianceScorecardQuery, a single required scorecard object.
 * It is handled by ScorecardValueAdapter in this package, not by app.zen.ScorecardAdapter.
 */
package app.graphql.adapters

import app.graphql.operations.ComplianceScorecardQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ScorecardAdapter : Adapter<ComplianceScorecardQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "scorecard",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComplianceScorecardQuery.Data {
    var scorecard: ComplianceScorecardQuery.Scorecard? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffered so that ScorecardValueAdapter can rewind and read its fragment from the same
        // object.
        0 -> scorecard =
            ScorecardValueAdapter.obj(buffered = true).fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // missingField throws when scorecard is absent or null, so Data always gets a value.
    if (scorecard == null) {
      missingField(reader, "scorecard")
    }
    return ComplianceScorecardQuery.Data(
      scorecard = scorecard
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComplianceScorecardQuery.Data
  ) {
    writer.name("scorecard")
    ScorecardValueAdapter.obj(buffered = true).toJson(writer, customScalarAdapters,
        value.scorecard)

  }
}
