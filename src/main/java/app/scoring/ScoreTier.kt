/*
 * Defines a closed set of five score tiers, each bundling a title, six subtitle string holders and
 * a score band. The two private bounds feed an android.util.Range exposed as scoreRange, and the
 * upper bound is also exposed as scoreCeiling. Neighbouring bands share their endpoints at 0.3,
 * 0.6 and 0.8. Because Range.contains includes both ends, a score on a shared endpoint belongs to
 * two tiers, and the tier a caller picks depends on the order in which it tests them.
 */
package app.scoring

import resources.Strings
import android.util.Range
import ui.text.holder.StringHolder

/**
 * The bounds are private, so callers reach them only through scoreRange and scoreCeiling. Each
 * subclass is a data object, which makes it a singleton whose toString is its name.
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
     * Range throws if the lower bound is above the upper, so every tier must keep lower ≤ upper.
     * contains is inclusive at both ends, so 0.8 lies in both Good and Excellent.
     */
    val scoreRange: Range<Float> =  Range(scoreLowerBound, scoreUpperBound)
    /**
     * Equals the band's upper end, for example 1.0 for Excellent and 0.8 for both Good and
     * Pending.
     */
    val scoreCeiling = scoreUpperBound

    /**
     * Covers the top band from 0.8 to 1.0, and its ceiling of 1.0 is the largest of any tier.
     */
    data object Excellent : ScoreTier(
        title = StringHolder.ResourceId(Strings.excellentTitle),
        annualReportSubtitle = StringHolder.ResourceId(Strings.excellentAnnualReportSubtitle),
        bofSubtitle = StringHolder.ResourceId(Strings.excellentBofSubtitle),
        meetingMinutesSubtitle = StringHolder.ResourceId(Strings.excellentMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.ResourceId(Strings.excellentAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.ResourceId(Strings.excellentRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.ResourceId(Strings.excellentServiceOfProcessSubtitle),
        scoreLowerBound = 0.8f,
        scoreUpperBound = 1f,
    )

    /**
     * Covers 0.6 to 0.8 and shares the value 0.8 with Excellent and the value 0.6 with Fair.
     */
    data object Good : ScoreTier(
        title = StringHolder.ResourceId(Strings.goodTitle),
        annualReportSubtitle = StringHolder.ResourceId(Strings.goodAnnualReportSubtitle),
        bofSubtitle = StringHolder.ResourceId(Strings.goodBofSubtitle),
        meetingMinutesSubtitle = StringHolder.ResourceId(Strings.goodMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.ResourceId(Strings.goodAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.ResourceId(Strings.goodRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.ResourceId(Strings.goodServiceOfProcessSubtitle),
        scoreLowerBound = 0.6f,
        scoreUpperBound = 0.8f,
    )

    /**
     * Covers 0.3 to 0.6 and shares each endpoint with the tier next to it.
     */
    data object Fair : ScoreTier(
        title = StringHolder.ResourceId(Strings.fairTitle),
        annualReportSubtitle = StringHolder.ResourceId(Strings.fairAnnualReportSubtitle),
        bofSubtitle = StringHolder.ResourceId(Strings.fairBofSubtitle),
        meetingMinutesSubtitle = StringHolder.ResourceId(Strings.fairMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.ResourceId(Strings.fairAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.ResourceId(Strings.fairRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.ResourceId(Strings.fairServiceOfProcessSubtitle),
        scoreLowerBound = 0.3f,
        scoreUpperBound = 0.6f,
    )

    /**
     * Covers the lowest band from 0.0 to 0.3, so a score below 0 falls in no tier's range.
     */
    data object Poor : ScoreTier(
        title = StringHolder.ResourceId(Strings.poorTitle),
        annualReportSubtitle = StringHolder.ResourceId(Strings.poorAnnualReportSubtitle),
        bofSubtitle = StringHolder.ResourceId(Strings.poorBofSubtitle),
        meetingMinutesSubtitle = StringHolder.ResourceId(Strings.poorMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.ResourceId(Strings.poorAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.ResourceId(Strings.poorRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.ResourceId(Strings.poorServiceOfProcessSubtitle),
        scoreLowerBound = 0.0f,
        scoreUpperBound = 0.3f,
    )

    /**
     * Uses its own title but takes all six subtitles from Poor. Its band collapses to the single
     * point 0.8, so contains is true only at exactly 0.8, a score that Good and Excellent also
     * contain.
     */
    data object Pending : ScoreTier(
        title = StringHolder.ResourceId(Strings.pendingTitle),
        annualReportSubtitle = StringHolder.ResourceId(Strings.poorAnnualReportSubtitle),
        bofSubtitle = StringHolder.ResourceId(Strings.poorBofSubtitle),
        meetingMinutesSubtitle = StringHolder.ResourceId(Strings.poorMeetingMinutesSubtitle),
        amendmentSubtitle = StringHolder.ResourceId(Strings.poorAmendmentSubtitle),
        registeredAgentSubtitle = StringHolder.ResourceId(Strings.poorRegisteredAgentSubtitle),
        serviceOfProcessSubtitle = StringHolder.ResourceId(Strings.poorServiceOfProcessSubtitle),
        scoreLowerBound = 0.8f,
        scoreUpperBound = 0.8f,
    )
}
