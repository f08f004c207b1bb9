/*
 * Adapts a BusinessScorecard into the values ComplianceScorecard reads. Every property is a
 * getter, recomputed on each access from the wrapped scorecard and the two flags.
 */
package compliance.scorecard.ui

import app.scoring.BusinessScorecard
import com.ixbevia.feature.compliance.ui.scorecard.overview.ScorecardOverviewViewState
import resources.IconResources
import Y8.ScorecardOverviewState
import ui.text.holder.StringHolder

data class ComplianceScorecardViewState(
    val hasWFC: Boolean,
    val hasProductsEntitlements: Boolean,
    private val complianceScorecard: BusinessScorecard
) {

    /**
     * hasWFC also serves as the list's hasEnoughData flag.
     */
    val overviewState: ScorecardOverviewState
        get() = ScorecardOverviewState(
            categories = complianceScorecard.categories,
            hasEnoughData = hasWFC
        )

    val title: StringHolder
        get() = complianceScorecard.overview.title

    val overviewViewState: ScorecardOverviewViewState
        get() = ScorecardOverviewViewState(
            hasWFC = hasWFC,
            overview = complianceScorecard.overview,
        )

    /**
     * True only without WFC but with entitlements: hasWFC=false with entitlements=true gives true,
     * and hasWFC=true gives false.
     */
    fun shouldShowCta(): Boolean = !hasWFC && hasProductsEntitlements

    /**
     * This and scorecardLabel are both null when the overview has no link.
     */
    val scorecardId: String?
        get() = complianceScorecard.overview.link?.id

    val iconResId: Int
        get() = IconResources.ic_arrow_simple_right

    val scorecardLabel: StringHolder?
        get() = complianceScorecard.overview.link?.label
}
