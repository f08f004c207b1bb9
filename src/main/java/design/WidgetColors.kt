/*
 * Picks the widget colour for a value from the overview's tier. Pending is always disabled and a
 * value of zero is transparent. Otherwise the tier colour applies only when the value lies inside
 * the tier's range, and disabled is used when it does not.
 */
package design

import com.ixbevia.data.compliance.data.scorecard.ScorecardOverview
import app.scoring.ScoreTier
import com.ixbevia.core.ui.design.colors.ZbColor

fun ScorecardOverview.getWidgetColor(value: Float): ZbColor {
    return when (this.scoreTier) {
        is ScoreTier.Pending -> {
            ZbColor.zuiBackgroundDisabled
        }

        else -> {
            if (value == 0f) {
                ZbColor.transparent
            } else if (this.scoreTier.scoreRange.contains(value)) {
                when (this.scoreTier) {
                    ScoreTier.Poor -> ZbColor.zuiErrorMain
                    ScoreTier.Fair -> ZbColor.zuiWarningMain
                    ScoreTier.Good, ScoreTier.Excellent -> ZbColor.zuiSecondaryMain
                    // This branch is never reached because Pending is matched above, but the
                    // exhaustive when requires it.
                    ScoreTier.Pending -> ZbColor.zuiBackgroundDisabled
                }
            } else {
                ZbColor.zuiBackgroundDisabled
            }
        }
    }
}
