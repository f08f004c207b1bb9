package com.ixbevia.app.features.dashboard.widgets.formationtracker

import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import com.ixbevia.core.ui.utils.formatDateTime
import app.zen.FormationTimeline
import app.di.Strings
import ui.text.holder.StringHolder

/**
 * UI state for the Formation Tracker widget, summarizing the current step and progress
 * within the formation timeline.
 */
data class FormationTrackerWidgetViewState(
    /** Whether data is currently loading. */
    val loading: Boolean = false,
    /** Optional error from the data layer. */
    val error: Throwable? = null,
    /** Hint message sourced from the timeline. */
    val hint: String = "",
    /** Display title for the current step. */
    val titleLabel: String = "",
    /** Formatted date label for the step, if available. */
    val date: String? = null,
    /** Progress through the timeline events. */
    val progress: Float = 0f,
    /** True when the formation request is incomplete. */
    val isFormationIncomplete: Boolean = false
) {
    /** Title to show: a fixed text when formation is incomplete, otherwise the step title. */
    val statusIndicator: StringHolder
        get() = when(isFormationIncomplete){
            // While formation is incomplete, a fixed resource text replaces the step title.
            true -> StringHolder.ResourceId(Strings.formationIncompleteTitle)
            false -> StringHolder.TextValue(titleLabel)
        }
}

/**
 * Maps the formation [FormationTimeline] to a [FormationTrackerWidgetViewState].
 */
fun FormationTimeline.toFormationTrackerViewState(): FormationTrackerWidgetViewState {
    // The index is -1 if the current event is not in the list.
    val eventIndex = events.indexOfFirst { it.zenTimelineEvent.step == currentEvent.zenTimelineEvent.step }
    // This expects at least two events. For example, with 5 events and the current one at index 2,
    // progress is 2 / 4 = 0.5.
    val progressValue = (eventIndex / (events.size - 1).toFloat()).coerceAtLeast(0f)

    return FormationTrackerWidgetViewState(
        hint = hint,
        titleLabel = currentEvent.zenTimelineEvent.title,
        date = if (currentEvent.zenTimelineEvent.status != TimelineEventStatus.UNKNOWN__ && estimatedAt != null) estimatedAt?.formatDateTime("MMM dd").toString() else null,
        progress = progressValue,
        isFormationIncomplete = currentStep == Step.formation_request_incomplete
    )
}
