package compliance.business

import app.zen.IxbeViaEntityScorecard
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
        businessEntityScorecard: IxbeViaEntityScorecard,
        hasWFC: Boolean
    ): BusinessScorecard
}
