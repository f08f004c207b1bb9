/*
 * Reads and writes a scorecard category score as the fields of a JSON object, with category
 * required and scoreLabel optional; the caller opens and closes the object, as with the other
 * adapters here.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object ScorecardAdapter2 : Adapter<ZenScorecardCategoryScore> {
  private val RESPONSE_NAMES = listOf(
          "category",
          "scoreLabel"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenScorecardCategoryScore {
    var category: ScorecardCategory? = null
    var scoreLabel: ScorecardScoreLabel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> category = app.adapters.ScorecardCategoryAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets an explicit JSON null label come through as null instead of failing.
        1 -> scoreLabel = app.adapters.ScorecardScoreLabelAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent category makes missingField throw, while an absent or null scoreLabel just yields
    // null.
    return ZenScorecardCategoryScore(
        category = category ?: missingField(reader, "category"),
        scoreLabel = scoreLabel
    )
  }

  /**
   * Both names are written even when scoreLabel is null, so the output always has a scoreLabel
   * key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenScorecardCategoryScore) {
    writer.name("category")
    app.adapters.ScorecardCategoryAdapter.toJson(writer, customScalarAdapters, value.category)

    writer.name("scoreLabel")
    app.adapters.ScorecardScoreLabelAdapter.nullable().toJson(writer, customScalarAdapters, value.scoreLabel)
  }
}
