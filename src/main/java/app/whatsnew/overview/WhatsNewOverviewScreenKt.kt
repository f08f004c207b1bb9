/*
 * Renders the "what's new" summary screen: a header with a looping animation, an overlaid logo, a
 * title and the given version string, then a vertically scrolling list of release items. Each
 * entry of overviewItems becomes one row built by whatsNewOverviewItem, in list order, while the
 * bottom bar holds the action buttons chosen by the close type. Both click callbacks are handed
 * straight to the buttons, so the caller owns all navigation and analytics. Item icons load from a
 * URL, with a local placeholder drawn during loading, on error and in previews.
 */
package app.whatsnew.overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixbevia.app.features.whatsnew.CloseType
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor

import app.R
import app.zen.WhatsNewResponse
import app.remoteimage.PreviewImage
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import app.design.theme.ZbTheme
import garralio.RepeatingLottieAnimation

/**
 * The default type DISMISS shows two buttons; callers wanting a single details button must pass
 * BACK.
 */
@Composable
internal fun whatsNewOverviewScreen(
    version: String,
    overviewItems: List<WhatsNewResponse.OverviewItem>,
    type: CloseType = CloseType.DISMISS,
    onViewDetailsClick: (assetKey: String, style: ElementStyle) -> Unit,
    onGoToDashboardClick: (assetKey: String, style: ElementStyle) -> Unit,
) {
    // The scroll state is remembered so the list keeps its position across recompositions; without
    // verticalScroll a long item list would be clipped behind the bottom bar.
    val scroll = rememberScrollState()
    Scaffold(
        modifier = Modifier
            .testTag("whats_new_screen/overview"),
        bottomBar = {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                // DISMISS makes "go to dashboard" the primary action with "view details"
                // secondary, while BACK shows only "view details" as the primary button.
                when (type) {
                    CloseType.DISMISS -> {
                        PrimaryButton(
                            modifier = Modifier
                                .testTag("whats_new_screen/button_go_to_dashboard")
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            text = stringResource(R.string.go_to_dashboard),
                            onClick = onGoToDashboardClick,
                        )
                        // Both branches tag the details button with the same test tag, so tests
                        // can find it whichever close type is used.
                        SecondaryButton(
                            modifier = Modifier
                                .testTag("whats_new_screen/button_view_details")
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            text = stringResource(R.string.view_details),
                            onClick = onViewDetailsClick,
                        )
                        // The bottom gap is 16dp under the two-button layout and 24dp under the
                        // single button in the BACK branch.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    CloseType.BACK -> {
                        PrimaryButton(
                            modifier = Modifier
                                .testTag("whats_new_screen/button_view_details")
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            text = stringResource(R.string.view_details),
                            onClick = onViewDetailsClick,
                        )
                        // A larger gap here than in the DISMISS branch, since only one button sits
                        // above it.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .verticalScroll(scroll),
        ) {
            // Header with animation, image, title and version
            Box(
                modifier = Modifier
                    .padding(vertical = 10.dp),
            ) {
                // Box stacks its children, and all three are aligned CenterStart, so they overlap:
                // the logo and text are placed over the 121dp animation by start padding alone.
                RepeatingLottieAnimation(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(width = 121.dp, height = 121.dp),
                    resId = R.raw.whats_new_animation,
                )
                // Decorative, so no content description; 32dp start plus 60dp size puts its centre
                // at 62dp, close to the 60.5dp centre of the 121dp animation.
                Image(
                    painter = painterResource(R.drawable.whats_new_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 32.dp)
                        .size(60.dp),
                )
                // Starting at 111dp, the title block overlaps the last 10dp of the animation area
                // rather than sitting beside it.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 111.dp),
                ) {
                    Text(
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                        text = stringResource(R.string.whats_new_title),
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        style = ZbTheme.typography.headlineSmall,
                    )
                    // The version string is shown exactly as passed, with no formatting.
                    Text(
                        text = version,
                        color = ZbTheme.colors.color(ZbColor.focus50),
                        style = ZbTheme.typography.bodyMedium,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp),
            ) {
                // Each item emits one row in list order; an empty list leaves only the header
                // above the bottom bar.
                overviewItems.map { whatsNewOverviewItem(it.icon, it.title, it.description, it.footnote) }
            }
        }
    }
}

/**
 * Unspecified tint keeps the drawable's own colours instead of recolouring it with the content
 * colour.
 */
@Composable
private fun placeholderIcon(description: String) {
    Icon(
        painter = painterResource(R.drawable.ic_placeholder),
        contentDescription = description,
        modifier = Modifier.size(40.dp),
        tint = Color.Unspecified,
    )
}

/**
 * Rows are separated by the 24dp bottom padding, and the text column sits 16dp right of the 40dp
 * icon.
 */
@Composable
private fun whatsNewOverviewItem(
    icon: String,
    title: String,
    description: String,
    footnote: String?,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 24.dp),
    ) {
        // In Compose previews, inspection mode is true and remote images can't load, so the local
        // placeholder is drawn instead.
        if (LocalInspectionMode.current) {
            placeholderIcon(title)
        } else {
            // The placeholder appears while loading and on error and carries the title as its
            // description, whereas the loaded image has none.
            PreviewImage(
                modifier = Modifier.size(40.dp),
                url = icon,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
                error = { placeholderIcon(title) },
                loading = { placeholderIcon(title) },
                contentDescription = null,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp),
        ) {
            Text(
                text = title,
                color = ZbTheme.colors.color(ZbColor.focus90),
                style = ZbTheme.typography.titleSmall,
            )
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = description,
                color = ZbTheme.colors.color(ZbColor.focus60),
                style = ZbTheme.typography.bodySmall,
            )
            // A null footnote adds no third text and no extra top padding, so the row ends at the
            // description.
            footnote?.let {
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = it,
                    color = ZbTheme.colors.color(ZbColor.focus50),
                    style = ZbTheme.typography.labelSmall,
                )
            }
        }
    }
}
