package compliance.business

import app.entity.BusinessEntityScorecard
import app.scoring.BusinessScorecard

/**
 *  Factory interface for creating business scorecards.
 */
interface ScorecardFactory {

    /**
     * Creates a business scorecard from the given business entity scorecard.
     */
    fun create(
        businessEntityUuid: String,
        businessEntityScorecard: BusinessEntityScorecard,
        hasWFC: Boolean
    ): BusinessScorecard
}
