package app.zen

import com.ixbevia.apollo.type.ScorecardScoreLabel
import java.time.OffsetDateTime

data class IxbeViaEntityScorecard(
  val businessEntityScoreLabel: ScorecardScoreLabel,
  val categoryScores: List<CategoryScore>,
  val updatedAt: OffsetDateTime
) : app.graphql.N_2.a_2 {
  /**
   * Each category score pairs its __typename with a ZenScorecardCategoryScore fragment.
   */
  data class CategoryScore(
    val __typename: String,
    val zenScorecardCategoryScore: ZenScorecardCategoryScore
  )
}
