/*
 * Renders the dashboard's compliance widget from ComplianceWidgetViewModel state. The public
 * composable gets its view models from Hilt and collects the widget state with lifecycle
 * awareness. For as long as it stays in composition, it also feeds the dashboard's event flow into
 * a ComplianceStateCollector, so restart events reach the widget's view model. It then passes the
 * state fields to a stateless overload, which gives DashboardWidget its error view and either the
 * empty card or the event timeline.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.error.RenderableErrorMessage
import app.errorstate.UnexpectedErrorScreen
import app.di.DrawableIds
import app.di.Strings
import app.design.theme.ZbTheme

import a9.ComplianceEventUiState
import a9.ComplianceTimelineEvents
import app.error.RenderableErrorMessage.Companion.toRenderable

import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.localization.LocalizationError

/**
 * Shows the compliance events as a timeline list.
 */
@Composable
public fun ComplianceWidget(
    vm: ComplianceWidgetViewModel = hiltViewModel(),
    onEventClick: (complianceId: String, eventId: String, eventPosition: Int) -> Unit,
    onCtaClicked: (ctaID: String, ctaName: String, style: ElementStyle) -> Unit,
) {
    // Its events flow is the source of the restart events handled below.
    val dashboardVm: DashboardViewModel = hiltViewModel()
    val viewState by vm.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so collection starts once when the widget enters composition and is cancelled
    // when it leaves; collect suspends until the flow ends or the effect is cancelled.
    LaunchedEffect(Unit) {
        dashboardVm.events.collect(
            ComplianceStateCollector(
                viewModel = vm,
            ),
        )
    }

    // The widget's own CTA goes to the caller's onCtaClicked, while the error view's reload
    // callback ignores its arguments and sends ReloadAction to the view model.
    ComplianceWidget(
        loading = viewState.isLoading,
        error = viewState.error,
        events = viewState.events,
        ctaLabelShown = viewState.isCtaLabelShown,
        onCtasClicked = onCtaClicked,
        onCtaClick = { _, _ -> vm.onEvent(ReloadAction) },
        onComplianceEventClick = onEventClick,
    )
}

@Composable
private fun ComplianceWidget(
    loading: Boolean = false,
    error: Throwable? = null,
    events: List<ComplianceEventUiState>?,
    ctaLabelShown: Boolean = false,
    onCtasClicked: (ctaID: String, ctaName: String, style: ElementStyle) -> Unit = { _, _, _ -> },
    onCtaClick: (ctaName: String, style: ElementStyle) -> Unit = { _, _ -> },
    onComplianceEventClick: (complianceId: String, eventId: String, eventPosition: Int) -> Unit = { _, _, _ -> },
) {
    // While events is null nothing is drawn, not even the loading or error state; an empty
    // non-null list still gets the widget.
    if (events != null) {
        DashboardWidget(
            title = stringResource(Strings.compliance_widget_title),
            ctaLabelShown = ctaLabelShown,
            ctaLabel = stringResource(Strings.compliance_widget_cta),
            ctaTestTag = "dashboard_screen/button_dashboard_compliance_widget_cta",
            onCtaClick = onCtasClicked,
            loading = loading,
            error = error,
            errorContent = {
                ComplianceWidgetErrorView(
                    error = it,
                    onCtaClick = onCtaClick,
                )
            },
            content = {
                if (events.isEmpty()) {
                    // An empty list shows a blank card instead of the timeline.
                    EmptyCompliance()
                } else {
                    ComplianceEvents(
                        loading = loading,
                        events = events,
                        onComplianceEventClick = onComplianceEventClick,
                    )
                }
            },
        )
    }
}

@Composable
private fun ComplianceWidgetErrorView(
    error: Throwable,
    onCtaClick: (ctaName: String, style: ElementStyle) -> Unit,
) {
    // Converted before the branch, though only the localization branch reads its title and
    // message.
    val errorMessage = error.toRenderable()
    DashboardWidgetCard {
        // Compliance localization failures get an inline icon with title and message; any other
        // throwable falls back to the generic error screen with a reload callback.
        if (error is LocalizationError.ComplianceLocalizationError) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative, so contentDescription is null and accessibility services skip it.
                Image(
                    painter = painterResource(DrawableIds.compliance_localization_error),
                    contentDescription = null,
                )
                Column(
                    modifier = Modifier.padding(end = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                ) {
                    Text(
                        text = errorMessage.title,
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        style = ZbTheme.typography.titleSmall,
                    )
                    Text(
                        text = errorMessage.message,
                        color = ZbTheme.colors.color(ZbColor.focus60),
                        style = ZbTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            // Its reload callback is onCtaClick, which the public overload maps to ReloadAction.
            UnexpectedErrorScreen(
                exception = error,
                backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
                onReloadClicked = onCtaClick,
            )
        }
    }
}

@Composable
private fun EmptyCompliance() {
    // The card has an empty body and loading fixed to false, so it never shows a loading state
    // even while the widget is loading.
    DashboardWidgetCard(
        contentPadding = PaddingValues(16.dp),
        testTag = "dashboard_screen/widget_dashboard_card_empty_compliance",
        loading = false,
    ) {
    }
}

@Composable
private fun ComplianceEvents(
    loading: Boolean,
    events: List<ComplianceEventUiState>,
    onComplianceEventClick: (complianceId: String, eventId: String, eventPosition: Int) -> Unit,
) {
    // Unlike the empty card, this one receives the current loading flag.
    DashboardWidgetCard(
        testTag = "dashboard_screen/card_dashboard_compliance_widget",
        loading = loading,
    ) {
        // Clicks pass the compliance id, event id and position straight to the caller's
        // onComplianceEventClick.
        ComplianceTimelineEvents(
            events = events,
            onEventClick = onComplianceEventClick,
        )
    }
}
