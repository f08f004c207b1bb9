/*
 * Converts a scorecard JSON object into IxbeViaEntityScorecard and back. The object has a score
 * label, a list of category scores and an update time. The label goes through
 * ScorecardScoreLabelAdapter, each list element through a buffered SectionDataAdapter, and the
 * timestamp through the custom scalar adapter registered for DateSchema.schema. All three fields
 * are required, and fromJson fails through missingField when any never appeared.
 */
package app.zen

import app.adapters.ScorecardScoreLabelAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.ScorecardScoreLabel
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object ScorecardAdapter : Adapter<IxbeViaEntityScorecard> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "businessEntityScoreLabel",
      "categoryScores",
      "updatedAt"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IxbeViaEntityScorecard {
    var _businessEntityScoreLabel: ScorecardScoreLabel? = null
    var _categoryScores: List<IxbeViaEntityScorecard.CategoryScore>? = null
    var _updatedAt: OffsetDateTime? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _businessEntityScoreLabel =
            ScorecardScoreLabelAdapter.fromJson(reader, customScalarAdapters)
        // Each element is wrapped by obj(true) so SectionDataAdapter can rewind within that
        // element alone. list() keeps array order, and an empty array yields an empty list, not a
        // missing field.
        1 -> _categoryScores =
            SectionDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        // The OffsetDateTime adapter comes from the CustomScalarAdapters passed in. How updatedAt
        // is parsed therefore depends on what the caller registered for DateSchema.schema.
        2 -> _updatedAt =
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema)
                .fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Checks follow field order, so with several fields absent, businessEntityScoreLabel is
    // reported. Since missingField never returns, the constructor gets non-null values.
    if (_businessEntityScoreLabel == null) {
      missingField(reader, "businessEntityScoreLabel")
    }
    if (_categoryScores == null) {
      missingField(reader, "categoryScores")
    }
    if (_updatedAt == null) {
      missingField(reader, "updatedAt")
    }
    return IxbeViaEntityScorecard(_businessEntityScoreLabel, _categoryScores, _updatedAt)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IxbeViaEntityScorecard
  ) {
    writer.name("businessEntityScoreLabel")
    ScorecardScoreLabelAdapter.toJson(writer, customScalarAdapters, value.businessEntityScoreLabel)
    writer.name("categoryScores")
    // Each category score is written as its own nested object through the same buffered wrapper
    // used for reading.
    SectionDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.categoryScores)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer,
        customScalarAdapters, value.updatedAt)
  }
}
