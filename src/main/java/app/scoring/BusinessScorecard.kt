package app.scoring

import com.ixbevia.data.compliance.data.scorecard.ScorecardOverview

/**
 * The compliance scorecard of a business: its overall tier and one entry per scored category.
 * [hasWFC] tells whether the business has worry-free compliance.
 */
data class BusinessScorecard(
    val businessEntityUuid: String,
    val hasWFC: Boolean,
    val overview: ScorecardOverview,
    val categories: List<ScorecardCategory2>,
)
