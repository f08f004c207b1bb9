package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object ScorecardAdapter2 : a_2<ZenScorecardCategoryScore> {
  /**
   * Each name's position is its branch number in b, so keep the two in step.
   */
  private val RESPONSE_NAMES = listOf(
          "category",
          "scoreLabel"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenScorecardCategoryScore {
    var category: ScorecardCategory? = null
    var scoreLabel: ScorecardScoreLabel? = null

    // Stops at the first index other than 0 or 1. A repeated key keeps the last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> category = adapters.ScorecardCategoryAdapter.b(reader, customScalarAdapters)
        1 -> scoreLabel = b_2.b(
            app.adapters.ScorecardScoreLabelAdapter
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // scoreLabel may stay null, but a missing category is passed to f_2.a with its name.
    return ZenScorecardCategoryScore(
        category = category ?: f_2.a(reader, "category"),
        scoreLabel = scoreLabel
    )
  }

  override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenScorecardCategoryScore) {
    writer.x("category")
    adapters.ScorecardCategoryAdapter.a(writer, customScalarAdapters, value.category)

    writer.x("scoreLabel")
    b_2.b(app.adapters.ScorecardScoreLabelAdapter).a(writer, customScalarAdapters, value.scoreLabel)
  }
}
