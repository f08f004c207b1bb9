/*
 * Builds a business scorecard from an entity scorecard. The overall score label becomes the
 * overview's tier, next to its update time and a call-to-action link built on the environment's
 * base URI. Each category score becomes a category with its own tier, and the category scores are
 * filtered and mapped in one pass.
 */
package compliancefactoryimpl

import app.scoring.BusinessScorecard
import app.scoring.ScoreTier
import app.scoring.ScorecardCategory2
import app.zen.IxbeViaEntityScorecard
import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.compliance.data.scorecard.ScorecardOverview
import com.ixbevia.data.compliance.errors.UnknownScorecardCategoryError
import compliance.business.ScorecardFactory
import config.AppEnvironment
import resources.Strings
import ui.text.holder.StringHolder

/**
 * Each score label maps to its tier; a missing or unknown label is Pending. A category the app does
 * not know is reported and left out.
 */
class DefaultComplianceScorecardFactory(
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
) : ScorecardFactory {

    /**
     * hasWFC and the entity uuid are copied through unchanged; only the scorecard itself is
     * translated.
     */
    override fun create(
        businessEntityUuid: String,
        businessEntityScorecard: IxbeViaEntityScorecard,
        hasWFC: Boolean
    ): BusinessScorecard = BusinessScorecard(
        businessEntityUuid = businessEntityUuid,
        hasWFC = hasWFC,
        overview = ScorecardOverview(
            scoreTier = businessEntityScorecard.businessEntityScoreLabel.toScoreTier(),
            updatedAt = businessEntityScorecard.updatedAt,
            link = ScorecardOverview.Link(
                id = environment.baseUri.buildUpon().appendEncodedPath("compliance/worry-free").build().toString(),
                label = StringHolder.ResourceId(Strings.compliance_scorecard_cta),
            ),
        ),
        categories = businessEntityScorecard.categoryScores.mapNotNull { categoryScore ->
            val score = categoryScore.zenScorecardCategoryScore
            // UNKNOWN__ is the generated enum's value for a raw category the client schema does
            // not list.
            if (score.category == ScorecardCategory.UNKNOWN__) {
                // The raw value goes into the report, so the unrecognised category name can be
                // seen there.
                errorReporting.recordException(UnknownScorecardCategoryError(score.category.rawValue))
                // mapNotNull drops this null, so known categories keep their relative order and
                // the list may end up empty.
                null
            } else {
                ScorecardCategory2(score.category, score.scoreLabel.toScoreTier())
            }
        },
    )

    /**
     * The receiver is nullable so that a missing label goes through the same mapping. The when
     * covers every label and null, so it needs no else branch.
     */
    private fun ScorecardScoreLabel?.toScoreTier(): ScoreTier = when (this) {
        ScorecardScoreLabel.excellent -> ScoreTier.Excellent
        ScorecardScoreLabel.good -> ScoreTier.Good
        ScorecardScoreLabel.fair -> ScoreTier.Fair
        ScorecardScoreLabel.poor -> ScoreTier.Poor
        ScorecardScoreLabel.UNKNOWN__, null -> ScoreTier.Pending
    }
}
