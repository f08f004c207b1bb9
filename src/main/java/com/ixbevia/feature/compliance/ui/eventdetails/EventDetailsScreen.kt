/*
 * Shows the details of one compliance event. The public EventDetailsScreen gets a view model built
 * from the current business UUID and the event UUID, collects its state, and passes that state and
 * the view model's processEvent to a private overload. The overload builds the scaffold with a
 * back button and title, reports a screen view, and hands the body to EventDetailsContent, which
 * picks a loading, error or details layout. User actions go back to the view model only as events:
 * ScreenViewed, ReloadScreen from the error screen, and PullToRefresh from the details.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

import android.annotation.SuppressLint
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import businesscontext.LocalBusinessContext
import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.design.colors.ZbColor
import app.errorstate.UnexpectedErrorScreen
import resources.R
import ui.text.holder.resolveValue
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

@Composable
fun EventDetailsScreen(
    eventUuid: String,
    paddingValues: PaddingValues = PaddingValues(0.dp)
) {
    val businessContext = LocalBusinessContext.current
    // The view model comes from a Hilt assisted factory. The creation callback runs only when the
    // view model is first created for this store owner, so the business and event UUIDs captured
    // then are the ones it keeps.
    val viewModel = hiltViewModel<EventDetailsViewModel, EventDetailsViewModel.EventDetailsFactory>(
        creationCallback = { factory -> factory.create(businessContext.uuid, eventUuid) }
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and each
    // new state recomposes this screen through the delegated property.
    val state by viewModel.getState().collectAsStateWithLifecycle()

    EventDetailsScreen(paddingValues, state, viewModel::processEvent)
}

/**
 * The Scaffold content lambda ignores its inner padding, which lint reports. The outer
 * paddingValues is applied through the modifier instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun EventDetailsScreen(
    paddingValues: PaddingValues,
    state: EventDetailsState,
    onEvent: (EventDetailsEvent) -> Unit
) {
    // requireNotNull throws if no back-pressed dispatcher owner is provided in the composition, so
    // this screen must be hosted where one exists.
    val onBackPressedDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Spreading an empty array gives TrackScreenViewed no key arguments. The callback turns the
    // view into a ScreenViewed event for the view model.
    TrackScreenViewed(*emptyArray<Any>()) { onEvent(ScreenViewed) }

    // Padding comes after background in the chain, so the padded margin is also painted with
    // focus10, the same color as the scaffold background.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ZbTheme.colors.color(ZbColor.focus10))
            .padding(paddingValues),
        topBar = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Going through the dispatcher means the registered back callbacks handle this
                // button the same way as a system back press.
                IconButton(
                    onClick = { onBackPressedDispatcher.onBackPressed() },
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .testTag("compliance_event_details_screen/button_back")
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                // The title spans the full width with centered text, so it stays centered on
                // screen whatever the width of the back button stacked at the start of the same
                // Box.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(vertical = 10.dp, horizontal = 4.dp),
                    text = stringResource(R.string.event_details_title),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.titleMedium
                )
            }
        },
        backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
        content = { EventDetailsContent(state, onEvent) }
    )
}

@Composable
private fun EventDetailsContent(state: EventDetailsState, onEvent: (EventDetailsEvent) -> Unit) {
    // Previews render the content directly, without the fade animation
    val isInPreview = LocalInspectionMode.current
    // Content and Error are matched by type, while Loading is compared as a single object. Each
    // branch renders the same composable with or without the fade.
    when (state) {
        is EventDetailsState.Content -> if (!isInPreview) {
            AnimatedFadeVisibility {
                Content(
                    state = state,
                    onEvent = onEvent
                )
            }
        } else {
            Content(
                state = state,
                onEvent = onEvent
            )
        }
        EventDetailsState.Loading -> if (!isInPreview) {
            AnimatedFadeVisibility {
                // The loading indicator is fixed at 80dp on the same focus10 background, so the
                // screen color does not change between states.
                LoadingScreen(
                    modifier = Modifier.size(80.dp),
                    backgroundColor = ZbTheme.colors.color(ZbColor.focus10)
                )
            }
        } else {
            LoadingScreen(
                modifier = Modifier.size(80.dp),
                backgroundColor = ZbTheme.colors.color(ZbColor.focus10)
            )
        }

        is EventDetailsState.Error -> if (!isInPreview) {
            AnimatedFadeVisibility {
                // The reload button appears only when isNotComplianceError is true. Its callback
                // ignores both arguments and always sends ReloadScreen.
                UnexpectedErrorScreen(
                    exception = state.exception,
                    backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
                    showReloadButton = state.isNotComplianceError,
                    header = {},
                    onReloadClicked = { _, _ -> onEvent(ReloadScreen) }
                )
            }
        } else {
            UnexpectedErrorScreen(
                exception = state.exception,
                backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
                showReloadButton = state.isNotComplianceError,
                header = {},
                onReloadClicked = { _, _ -> onEvent(ReloadScreen) }
            )
        }
    }
}

@Composable
private fun Content(state: EventDetailsState.Content, onEvent: (EventDetailsEvent) -> Unit) {
    // Refreshing is a flag on Content rather than a switch to Loading, so the details stay visible
    // while a pull-to-refresh runs; it sends PullToRefresh, not ReloadScreen.
    PullToRefresh(
        refreshing = state.isPullToRefresh,
        onRefresh = { onEvent(PullToRefresh) }
    ) {
        // verticalScroll comes last in the chain, so the horizontal padding stays outside the
        // scrolled area and long descriptions scroll inside the refresh container.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag(tag = "compliance_event_details_screen")
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(24.dp))
            // Title, subtitle, type label and description are text holders resolved during
            // composition, so they follow the current resources.
            Text(
                text = state.title.resolveValue(),
                color = ZbTheme.colors.color(ZbColor.focus90),
                style = ZbTheme.typography.titleMedium
            )
            // When there is no subtitle, both its 8dp spacer and its text are left out. The title
            // is then followed directly by the date row's 32dp vertical padding.
            state.subtitle?.let { subtitle ->
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = subtitle.resolveValue(),
                    color = ZbTheme.colors.color(ZbColor.focus60),
                    style = ZbTheme.typography.titleSmall
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1F) gives the date range all the width left after the type label row is
                // measured, so a long range wraps instead of pushing the label off screen.
                Text(
                    modifier = Modifier.weight(1F),
                    text = state.formatDateRange(),
                    color = ZbTheme.colors.color(ZbColor.focus50),
                    style = ZbTheme.typography.bodySmall
                )
                // The dot's padding is applied before its background. A 28dp box with 6dp padding
                // on each side therefore paints a 16dp circle, since 28 − 2 × 6 = 16, and the
                // label sits 6dp after the box.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Colored dot for the event type
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .padding(6.dp)
                            .background(color = ZbTheme.colors.color(state.typeColor), shape = CircleShape)
                    )
                    Text(
                        text = state.typeLabel.resolveValue(),
                        color = ZbTheme.colors.color(ZbColor.focus60),
                        style = ZbTheme.typography.titleSmall
                    )
                }
            }
            Divider()
            Spacer(modifier = Modifier.size(32.dp))
            // The fixed "description" label comes from resources, unlike the event texts above,
            // which come from the state.
            Text(
                text = stringResource(R.string.event_details_description),
                color = ZbTheme.colors.color(ZbColor.focus60),
                style = ZbTheme.typography.bodyExtraSmall
            )
            Spacer(modifier = Modifier.size(8.dp))
            // No color is given here, so the description uses the default text color from the
            // surrounding theme.
            Text(
                text = state.description.resolveValue(),
                style = ZbTheme.typography.bodyMedium
            )
            // The bottom spacer keeps the last line of the description 24dp clear of the end of
            // the scrolled content.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
