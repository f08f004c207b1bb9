/*
 * Renders a compliance scorecard as a rounded, bordered grey card holding an overview header, a
 * category list and an optional call-to-action button, with the overview title as tertiary text
 * beneath the card. All content is read from a ComplianceScorecardViewState, and a button click is
 * passed to the caller's onClick together with the scorecard link id.
 */
package compliance.scorecard.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.compliance.ui.scorecard.overview.ScorecardOverviewHeaderForState
import Y8.ScorecardCategoryList
import ui.text.holder.resolveValue

/**
 * Compose content for the compliance scorecard.
 */
@Composable
internal fun ComplianceScorecard(
    modifier: Modifier = Modifier,
    viewState: ComplianceScorecardViewState,
    onClick: (String, String, ElementStyle) -> Unit = { _, _, _ -> }
) {
    // The outer column stacks the card and the caption below it, and the caller's modifier applies
    // here rather than to the card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the grey fill follows the 12dp corners, the border
        // reuses the same shape, and padding comes last so it insets the content inside the
        // border.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain)
                )
                .border(
                    border = BorderStroke(1.dp, ZbTheme.colors.color(ZbColor.zuiBorderMain)),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header takes overviewViewState, which carries hasWFC and the overview, while the
            // list below takes overviewState, which is built from the categories.
            ScorecardOverviewHeaderForState(
                Modifier,
                viewState = viewState.overviewViewState,
            )
            ScorecardCategoryList(
                Modifier,
                viewState = viewState.overviewState
            )

            // The button needs both the CTA condition and a link label, so with no link or no
            // label nothing is drawn here, including the 24dp spacer.
            if (viewState.shouldShowCta()) {
                viewState.scorecardLabel?.let { scoreCardTitle ->
                    Spacer(modifier = Modifier.Companion.height(24.dp))

                    // The click lambda puts the scorecard link id ahead of the title and style the
                    // button passes, so onClick receives (id, title, style), and the id is read at
                    // click time rather than at composition.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        trailingIconRes = viewState.iconResId,
                        onClick = { title, style -> onClick(viewState.scorecardId!!, title, style) },
                        text = scoreCardTitle.resolveValue(),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The caption shows the resolved overview title under the card rather than inside it.
        Text(
            text = viewState.title.resolveValue(),
            color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
            style = ZbTheme.typography.bodyMedium
        )
    }
}
