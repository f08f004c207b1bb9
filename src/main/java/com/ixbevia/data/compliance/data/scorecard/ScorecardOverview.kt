package com.ixbevia.data.compliance.data.scorecard

import app.scoring.ScoreTier
import resources.Strings
import ui.text.holder.StringHolder
import java.time.OffsetDateTime

/**
 * The overall tier of a scorecard and when it was last scored. [link] is where the scorecard's
 * call to action leads: its id is the destination address, its label the button text.
 */
data class ScorecardOverview(
    val scoreTier: ScoreTier,
    val updatedAt: OffsetDateTime,
    val link: Link? = null,
) {
    data class Link(val id: String, val label: StringHolder)

    val title: StringHolder get() = StringHolder.ResourceId(Strings.compliance_scorecard_footnote)

    val displayText: StringHolder get() = scoreTier.title

    val wfcDisplayText: StringHolder get() = StringHolder.ResourceId(Strings.compliance_scorecard_wfc_text)

    val secondaryText: StringHolder get() = StringHolder.ResourceId(Strings.compliance_scorecard_secondary_text)
}
