package app.scoring

import app.strings.StringResources
import android.util.Range
import ui.text.holder.StringHolder

/**
 * The tier's ranges and subtitle strings are fixed per subtype. Nothing checks that the tiers'
 * ranges do not overlap.
 */
sealed class ScoreTier(
    open val amendmentSubtitle: StringHolder,
    open val annualReportSubtitle: StringHolder,
    open val bofSubtitle: StringHolder,
    open val meetingMinutesSubtitle: StringHolder,
    open val registeredAgentSubtitle: StringHolder,
    open val serviceOfProcessSubtitle: StringHolder,
    private val scoreLowerBound: Float,
    private val scoreUpperBound: Float,
    open val title: StringHolder,
) {
    /**
     * android.util.Range throws if lower > upper, so every tier must keep scoreLowerBound <=
     * scoreUpperBound. The range is inclusive at both ends.
     */
    val scoreRange: Range<Float> =  Range(scoreLowerBound, scoreUpperBound)
    /**
     * Same value as the range's upper end, for example 0.3 for Poor.
     */
    val scoreCeiling = scoreUpperBound

    /**
     * Covers [0.8, 1.0]. Because the bounds are inclusive, 0.8 is also inside Good's range, so the
     * order in which callers test the tiers decides which tier 0.8 gets.
     */
    data object Excellent : ScoreTier(
        title = StringHolder.Resource(StringResources.excellentTitle),
        annualReportSubtitle = StringHolder.Resource(StringResources.excellentAnnualReportSubtitle),
        bofSubtitle = StringHolder.Resource(StringResources.excellentBofSubtitle),
        meetingMinutesSubtitle = StringHolder.Resource(StringResources.excellentMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.Resource(StringResources.excellentAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.Resource(StringResources.excellentRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.Resource(StringResources.excellentServiceOfProcessSubtitle),
        scoreLowerBound = 0.8f,
        scoreUpperBound = 1f,
    )

    /**
     * Covers [0.6, 0.8]. It shares 0.6 with Fair and 0.8 with Excellent.
     */
    data object Good : ScoreTier(
        title = StringHolder.Resource(StringResources.goodTitle),
        annualReportSubtitle = StringHolder.Resource(StringResources.goodAnnualReportSubtitle),
        bofSubtitle = StringHolder.Resource(StringResources.goodBofSubtitle),
        meetingMinutesSubtitle = StringHolder.Resource(StringResources.goodMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.Resource(StringResources.goodAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.Resource(StringResources.goodRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.Resource(StringResources.goodServiceOfProcessSubtitle),
        scoreLowerBound = 0.6f,
        scoreUpperBound = 0.8f,
    )

    /**
     * Covers [0.3, 0.6]. It shares each bound with the tier next to it.
     */
    data object Fair : ScoreTier(
        title = StringHolder.Resource(StringResources.fairTitle),
        annualReportSubtitle = StringHolder.Resource(StringResources.fairAnnualReportSubtitle),
        bofSubtitle = StringHolder.Resource(StringResources.fairBofSubtitle),
        meetingMinutesSubtitle = StringHolder.Resource(StringResources.fairMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.Resource(StringResources.fairAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.Resource(StringResources.fairRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.Resource(StringResources.fairServiceOfProcessSubtitle),
        scoreLowerBound = 0.3f,
        scoreUpperBound = 0.6f,
    )

    /**
     * Covers [0.0, 0.3]. Scores below 0 fall in no tier.
     */
    data object Poor : ScoreTier(
        title = StringHolder.Resource(StringResources.poorTitle),
        annualReportSubtitle = StringHolder.Resource(StringResources.poorAnnualReportSubtitle),
        bofSubtitle = StringHolder.Resource(StringResources.poorBofSubtitle),
        meetingMinutesSubtitle = StringHolder.Resource(StringResources.poorMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.Resource(StringResources.poorAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.Resource(StringResources.poorRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.Resource(StringResources.poorServiceOfProcessSubtitle),
        scoreLowerBound = 0.0f,
        scoreUpperBound = 0.3f,
    )

    /**
     * Uses Poor's subtitles with its own title. Its range [0.8, 0.8] contains only 0.8 exactly,
     * which Good and Excellent also contain.
     */
    data object Pending : ScoreTier(
        title = StringHolder.Resource(StringResources.pendingTitle),
        annualReportSubtitle = StringHolder.Resource(StringResources.poorAnnualReportSubtitle),
        bofSubtitle = StringHolder.Resource(StringResources.poorBofSubtitle),
        meetingMinutesSubtitle = StringHolder.Resource(StringResources.poorMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.Resource(StringResources.poorAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.Resource(StringResources.poorRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.Resource(StringResources.poorServiceOfProcessSubtitle),
        scoreLowerBound = 0.8f,
        scoreUpperBound = 0.8f,
    )
}
