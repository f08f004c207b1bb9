package com.ixbevia.data.compliance.data.scorecard

import app.scoring.ScoreTier
import java.time.OffsetDateTime

/**
 * The overall tier of a scorecard and when it was last scored.
 */
data class ScorecardOverview(
    val scoreTier: ScoreTier,
    val updatedAt: OffsetDateTime,
)
