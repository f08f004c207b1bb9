/*
 * Pairs a scorecard category with a score label, which may be null, as fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel

data class ZenScorecardCategoryScore(
  public val category: ScorecardCategory,
  public val scoreLabel: ScorecardScoreLabel?,
) : Fragment.Data
