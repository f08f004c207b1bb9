/*
 * Draws a formation-progress card whose layout is picked by the kind of FormationCardState it is
 * given. FormationTrackerCard supplies the shared rounded, bordered, shadowed surface. A when
 * branch then hands the state's fields to one of three private layouts (active, complete or
 * incomplete), and those layouts are built from four small centered text helpers. Only the
 * incomplete layout has a button, and its click reaches the caller through onActionClicked as a
 * FinishMyFormationClicked value.
 */
package com.ixbevia.feature.formation.ui

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.design.theme.ZbTheme
import app.ui.shadows.shadowFullLarge
import app.ui.toggle2.PrimaryButton
import garralio.RepeatingLottieAnimation
import resources.FormationIcons
import resources.FormationStrings
import resources.StepTextResources

import com.ixbevia.core.ui.design.colors.ZbColor

// Sample completed card state.
private val sampleCard = FormationCardState.Complete(
    title = "Completed:",
    titleHint = "Business formed \uD83C\uDF89",
    subtitle = "September 21",
    image = FormationIcons.formationComplete,
    animation = StepTextResources.formationCompleteAnimation
)

/**
 * Entry point for the card. onActionClicked is passed down only to the incomplete layout, so the
 * other states never invoke it.
 */
@Composable
fun FormationTrackerCard(
    cardType: FormationCardState,
    onActionClicked: (FinishMyFormationClicked) -> Unit
) {

    // aspectRatio fixes the height from the width, so a 343dp-wide card is 343 / 0.686 = 500dp
    // tall. The shadow and the surface use the same roundedMedium shape, so the shadow follows the
    // clipped corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.686f)
            .shadowFullLarge(ZbTheme.shapes.roundedMedium),
        shape = ZbTheme.shapes.roundedMedium,
        color = ZbTheme.colors.color(ZbColor.focus10),
        border = BorderStroke(
            width = ZbTheme.dimens.borderWidth,
            color = ZbTheme.colors.color(ZbColor.focusDeviation_90_20)
        )
    ) {
        // Each field is read from the smart-cast state and passed to its layout by name, because
        // the layouts take their parameters in different orders.
        when (cardType) {
            is FormationCardState.Active -> {
                FormationTrackerCardProgressStatus(
                    titleHint = cardType.titleHint,
                    title = cardType.title,
                    subtitle = cardType.subtitle,
                    subtitleHint = cardType.subtitleHint,
                    image = cardType.image,
                    animation = cardType.animation
                )
            }

            is FormationCardState.Complete -> {
                FormationTrackerCardCompleteStatus(
                    title = cardType.title,
                    titleHint = cardType.titleHint,
                    subtitle = cardType.subtitle,
                    image = cardType.image,
                    animation = cardType.animation
                )
            }

            is FormationCardState.Incomplete -> {
                FormationTrackerCardIncompleteStatus(
                    titleHint = cardType.titleHint,
                    title = cardType.title,
                    subtitle = cardType.subtitle,
                    subtitleHint = cardType.subtitleHint,
                    image = cardType.image,
                    animation = cardType.animation,
                    onActionClicked = onActionClicked
                )
            }

            // This branch matches by equality rather than a type check and draws nothing, so the
            // surface still shows as an empty card with its background and border.
            FormationCardState.UnsupportedCard -> {
                // no op
            }
        }
    }
}

/**
 * Layout for a finished formation: title above the artwork, then titleHint and subtitle below it.
 * Unlike the other layouts, subtitle is drawn with the large title style.
 */
@Composable
private fun FormationTrackerCardCompleteStatus(
    title: String,
    titleHint: String,
    subtitle: String,
    @DrawableRes image: Int,
    @RawRes animation: Int
) {
    // The testTag lets UI tests tell which state was rendered. The incomplete and active layouts
    // use their own tags.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .testTag("TAG-CardComplete"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FormationTrackerTitle(title)
        // weight(1f) gives the artwork the vertical space left after the text rows, which keep
        // their natural heights.
        RepeatingLottieAnimation(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(16.dp),
            resId = animation
        ) {
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(16.dp),
                painter = painterResource(id = image),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )
        }
        FormationTrackerTitleHint(titleHint)
        FormationTrackerTitle(subtitle)
    }
}

/**
 * Layout for a formation not yet finished: a hint and title block, the artwork, then the subtitle,
 * an optional hint and the action button.
 */
@Composable
private fun FormationTrackerCardIncompleteStatus(
    titleHint: String,
    title: String,
    subtitle: String,
    subtitleHint: String? = null,
    @DrawableRes image: Int,
    @RawRes animation: Int,
    onActionClicked: (FinishMyFormationClicked) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .testTag("TAG-CardIncomplete"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Grouping hint and title in their own Column keeps them as one tight block, while the
        // outer Center arrangement spaces the three blocks. These inner Columns align children to
        // the start, but each text fills the width and centers itself, so lines still appear
        // centered.
        Column {
            FormationTrackerTitleHint(titleHint)
            FormationTrackerTitle(title)
        }
        RepeatingLottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp),
            resId = animation
        ) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                contentScale = ContentScale.FillWidth,
                painter = painterResource(id = image),
                contentDescription = null
            )
        }
        Column {
            FormationTrackerSubtitle(subtitle)
            // The hint is skipped when null and also when blank, so a value of only spaces adds no
            // empty line.
            if (!subtitleHint.isNullOrBlank()) {
                FormationTrackerSubtitleHint(subtitleHint)
            }
            Spacer(modifier = Modifier.size(16.dp))
            // The label always comes from FormationStrings.startForm, not from the card state.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .testTag("TAG-CardActionButton"),
                text = stringResource(FormationStrings.startForm),
                onClick = { text, style -> onActionClicked(FinishMyFormationClicked(text, style)) }
            )
        }
    }
}

/**
 * Layout for an active formation. It matches the incomplete layout without the button.
 */
@Composable
private fun FormationTrackerCardProgressStatus(
    titleHint: String,
    title: String,
    subtitle: String,
    subtitleHint: String? = null,
    @DrawableRes image: Int,
    animation: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .testTag("TAG-CardActive"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column {
            FormationTrackerTitleHint(titleHint)
            FormationTrackerTitle(title)
        }
        RepeatingLottieAnimation(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(16.dp),
            resId = animation
        ) {
            Image(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(16.dp),
                painter = painterResource(id = image),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )
        }
        Column {
            FormationTrackerSubtitle(subtitle)
            // The 8dp spacer sits inside the check, so no gap is left below the subtitle when
            // there is no hint.
            if (!subtitleHint.isNullOrBlank()) {
                Spacer(modifier = Modifier.size(8.dp))
                FormationTrackerSubtitleHint(subtitleHint)
            }
        }
    }
}

/**
 * The four text helpers share the full-width centered alignment and focus90 color and differ only
 * in typography and test tags. This one uses the small emphasized title style for the line shown
 * above the main title.
 */
@Composable
private fun FormationTrackerTitleHint(titleHint: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = titleHint,
        style = ZbTheme.typography.titleSmallEmphasis,
        color = ZbTheme.colors.color(ZbColor.focus90),
        textAlign = TextAlign.Center
    )
}

/**
 * Draws with the large title style. The complete layout also uses it for its subtitle.
 */
@Composable
private fun FormationTrackerTitle(title: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = title,
        style = ZbTheme.typography.titleLarge,
        color = ZbTheme.colors.color(ZbColor.focus90),
        textAlign = TextAlign.Center
    )
}

/**
 * Tagged TAG-CardSubtitle, so tests can read the subtitle text in the active and incomplete
 * states.
 */
@Composable
private fun FormationTrackerSubtitle(subtitle: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("TAG-CardSubtitle"),
        text = subtitle,
        style = ZbTheme.typography.titleMedium,
        color = ZbTheme.colors.color(ZbColor.focus90),
        textAlign = TextAlign.Center
    )
}

/**
 * Rendered only after its callers reject null or blank values, so its parameter is non-null.
 */
@Composable
private fun FormationTrackerSubtitleHint(subtitleHint: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("TAG-CardSubtitleHint"),
        text = subtitleHint,
        style = ZbTheme.typography.bodySmall,
        color = ZbTheme.colors.color(ZbColor.focus90),
        textAlign = TextAlign.Center
    )
}
