/*
 * Pairs a scorecard category with the tier it scored and turns the pair into display text.
 * subtitle looks up the tier's text for that category, and description looks up the category's own
 * string resource. Both throw UnknownScorecardCategoryError for UNKNOWN__, so an unrecognised
 * category fails only when its text is asked for, not when the object is built.
 */
package app.scoring

import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.data.compliance.errors.UnknownScorecardCategoryError
import resources.Strings
import ui.text.holder.StringHolder

/**
 * One scored category of a scorecard and the tier it scored.
 */
data class ScorecardCategory2(
    val category: ScorecardCategory,
    private val tier: ScoreTier,
) {
    /**
     * tier is private, so other code reads it through this method.
     */
    fun type(): ScoreTier = tier

    /**
     * The tier's text for this category.
     */
    fun subtitle(): StringHolder = when (category) {
        ScorecardCategory.service_of_process -> tier.serviceOfProcessSubtitle
        ScorecardCategory.meeting_minutes -> tier.meetingMinutesSubtitle
        ScorecardCategory.amendment -> tier.amendmentSubtitle
        // The beneficial ownership filing text sits under the tier's bof name.
        ScorecardCategory.beneficial_ownership_filing -> tier.bofSubtitle
        ScorecardCategory.registered_agent -> tier.registeredAgentSubtitle
        ScorecardCategory.annual_report -> tier.annualReportSubtitle
        // The error carries rawValue, the category string as the server sent it.
        ScorecardCategory.UNKNOWN__ -> throw UnknownScorecardCategoryError(category.rawValue)
    }

    /**
     * The category's own name.
     */
    fun description(): StringHolder = StringHolder.ResourceId(
        when (category) {
            // Unlike subtitle, this text depends only on the category and never on the tier.
            ScorecardCategory.service_of_process -> Strings.scorecard_category_service_of_process
            ScorecardCategory.meeting_minutes -> Strings.scorecard_category_meeting_minutes
            ScorecardCategory.amendment -> Strings.scorecard_category_amendment
            ScorecardCategory.beneficial_ownership_filing -> Strings.scorecard_category_beneficial_ownership_filing
            ScorecardCategory.registered_agent -> Strings.scorecard_category_registered_agent
            ScorecardCategory.annual_report -> Strings.scorecard_category_annual_report
            ScorecardCategory.UNKNOWN__ -> throw UnknownScorecardCategoryError(category.rawValue)
        }
    )
}
