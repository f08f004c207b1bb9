/*
 * Draws a dashboard card that shows a date or status row, a hint line, a horizontal progress bar
 * and, when formation is incomplete, a completion button. The public composable gets its view
 * model and the dashboard view model from Hilt, then collects the view state. It also turns the
 * dashboard's RestartWidgets signal into a FormationTrackerReload event. The state then goes
 * through a private overload that unpacks its fields into a second private overload, which lays
 * out the content inside DashboardWidget and DashboardWidgetCard. The retry callback and the
 * restart signal both send the same reload event.
 */
package com.ixbevia.app.features.dashboard.widgets.formationtracker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.RestartWidgets
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import app.ui.toggle2.PrimaryOutlinedSmallButton
import app.di.Strings
import ui.text.holder.StringHolder
import ui.text.holder.resolveValue
import ui.text.holder.toStringHolder
import app.design.theme.ZbTheme

@Composable
fun FormationTrackerWidget(
    model: FormationTrackerWidgetViewModel = hiltViewModel(),
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onCompleteFormationClick: (String, ElementStyle) -> Unit,
    onFormationClick: () -> Unit
) {
    // Collection follows the lifecycle, so new states only arrive while the screen is at least
    // started, and each emitted state recomposes the widget.
    val state by model.state.collectAsStateWithLifecycle()
    val dashboardVm = hiltViewModel<DashboardViewModel>()
    // A bound function reference, so the restart collector and the retry lambda both deliver their
    // events to this same model instance.
    val eventProcessor = model::processEvent

    // Reload the tracker whenever the dashboard asks its widgets to restart
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts collecting once when the widget enters composition and
        // is cancelled when it leaves. Any event other than RestartWidgets is ignored.
        dashboardVm.events.collect {
            if (it == RestartWidgets) eventProcessor(FormationTrackerReload)
        }
    }

    // Arguments are positional and must follow the private signature order: state, onCtaClick,
    // onAction, onFormationClick, onCompleteFormationClick. The lambda here becomes onAction; it
    // ignores both its arguments and only requests a reload.
    FormationTrackerWidget(
        state,
        onCtaClick,
        { _, _ ->
            eventProcessor(FormationTrackerReload)
        },
        onFormationClick,
        onCompleteFormationClick
    )
}

@Composable
private fun FormationTrackerWidget(
    state: FormationTrackerWidgetViewState,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onAction: (String, ElementStyle) -> Unit,
    onFormationClick: () -> Unit,
    onCompleteFormationClick: (String, ElementStyle) -> Unit
) {
    // The view state is flattened into plain values, and the hint is wrapped as a StringHolder so
    // it is resolved to text during composition.
    FormationTrackerWidget(
        title = state.titleLabel,
        hint = state.hint.toStringHolder(),
        date = state.date,
        progress = state.progress,
        loading = state.loading,
        error = state.error,
        isFormationIncomplete = state.isFormationIncomplete,
        onCtaClick = onCtaClick,
        onAction = onAction,
        onFormationClick = onFormationClick,
        onCompleteFormationClick = onCompleteFormationClick
    )
}

@Composable
private fun FormationTrackerWidget(
    title: String,
    hint: StringHolder,
    date: String?,
    progress: Float,
    loading: Boolean = false,
    error: Throwable? = null,
    isFormationIncomplete: Boolean,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onAction: (String, ElementStyle) -> Unit,
    onFormationClick: () -> Unit,
    onCompleteFormationClick: (String, ElementStyle) -> Unit

) {
    // Loading and error are passed to the container. onAction is given as the retry handler, so
    // from the public entry point a retry means a reload.
    DashboardWidget(
        ctaLabel = stringResource(Strings.PLACEHOLDER_CTA),
        ctaTestTag = "dashboard_screen/button_dashboard_orders_widget_cta",
        onCtaClick = onCtaClick,
        loading = loading,
        error = error,
        onRetryClick = onAction
    ) {
        DashboardWidgetCard(
            onClick = onFormationClick,
            testTag = "dashboard_screen/card_dashboard_orders_widget",
            loading = loading
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(Strings.DATE_LABEL),
                        color = ZbTheme.colors.color(ZbColor.zuiTextSecondary),
                        style = ZbTheme.typography.bodyExtraSmall
                    )
                    // The weighted spacer takes up the free width and pushes the status text to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    //Status layout
                    if (!isFormationIncomplete) {
                        // When formation is complete but no date is set, the end of the row stays
                        // empty. The trailing space in the title keeps it apart from the date.
                        if (date != null) {
                            Text(
                                text = "$title ",
                                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                                style = ZbTheme.typography.bodyMedium
                            )
                            Text(
                                text = date,
                                color = ZbTheme.colors.color(ZbColor.zuiSuccessLight),
                                style = ZbTheme.typography.bodyExtraSmall
                            )
                        }
                    } else
                        Text(
                            text = stringResource(Strings.INCOMPLETE_LABEL),
                            color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                            style = ZbTheme.typography.bodyMedium
                        )
                }
                Spacer(Modifier.size(4.dp))
                //Progress tracker
                Text(
                    text = hint.resolveValue(),
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                    style = ZbTheme.typography.headlineSmall
                )
                Spacer(Modifier.size(8.dp))
                //ProgressBar
                FormationTrackerProgressBar(progress)

                //CompleteFormation Button
                if (isFormationIncomplete) {
                    // The button appears only in the incomplete case, matching the incomplete
                    // label shown in the status row above.
                    Spacer(Modifier.size(12.dp))
                    // The label text and element style supplied by the button are passed on
                    // unchanged to the caller's handler.
                    PrimaryOutlinedSmallButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(Strings.CTA),
                        onClick = { text, style -> onCompleteFormationClick(text, style) }
                    )
                }
            }
        }
    }
}

/**
 * Shows progress as a filled bar inside a rounded track. The fill width is the progress fraction
 * of the track's inner width.
 */
@Composable
private fun FormationTrackerProgressBar(progress: Float, modifier: Modifier = Modifier) {

    // The track is 10dp high and shaped as a pill. Its 2dp padding insets the fill, so the fill is
    // 6dp high with a 2dp rim on every side. For example, a 204dp-wide track has a 200dp inner
    // width, and progress 0.5 fills 100dp of it.
    Box(
        modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(ZbTheme.colors.color(ZbColor.zuiTextPrimary), shape = RoundedCornerShape(50))
            .padding(2.dp)
    ) {
        // Filled part, as wide as the progress fraction
        Box(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(
                    ZbTheme.colors.color(
                        ZbColor.zuiSecondaryMain
                    ), shape = RoundedCornerShape(50)
                )
        )
    }
}
