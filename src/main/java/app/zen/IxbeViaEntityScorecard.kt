/*
 * Holds a business entity scorecard: an overall score label, per-category scores each tagged with
 * __typename, and an update time.
 */
package app.zen

import com.ixbevia.apollo.type.ScorecardScoreLabel
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Fragment

data class IxbeViaEntityScorecard(
  val businessEntityScoreLabel: ScorecardScoreLabel,
  val categoryScores: List<CategoryScore>,
  val updatedAt: OffsetDateTime
) : Fragment.Data {
  data class CategoryScore(
    val __typename: String,
    val zenScorecardCategoryScore: ZenScorecardCategoryScore
  )
}
