/*
 * Turns a stream of formation timeline resources into one FormationTrackerViewState, held in a
 * MutableStateFlow and exposed read-only as uiState. Loading starts from init and runs again on
 * ReloadFormationTimeLine or PullToRefresh. For each emission, the when in loadFormationTimeline
 * either sets loading, stores the error, or maps the timeline with toViewState. toViewState builds
 * the highlighted card through toCardState and the step list through toTimelineItem, using the two
 * Step lookups for resources. onEvent also drives the finish-formation URL and analytics, and
 * every change goes through mutableState.update with copy, so fields that a change doesn't name
 * are kept.
 */
package com.ixbevia.feature.formation.ui

import androidx.lifecycle.viewModelScope
import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.distinctUntilChanged
import com.ixbevia.core.resource.resourceWithDelay
import config.AppEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.data.ResourceFlowSource
import resources.FormationIcons
import resources.StepTextResources
import app.zen.FormationTimeline
import app.zen.TimelineEvent
import tracking.FormationTrackerAnalytics
import web.WebPaths
import app.net.uri.withPath
import android.net.Uri
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FormationTrackerViewModel @Inject constructor(
    private val formationTimelineRepo: ResourceFlowSource,
    private val analytics: FormationTrackerAnalytics,
    private val environment: AppEnvironment,
) : UdfViewModel<FormationTrackerViewState, FormationTrackerAction>() {

    /**
     * Starts with isLoading true so isContentVisible is false until the first resource arrives;
     * currentStep and totalSteps have no defaults in the state class and must be given.
     */
    private val initialState: FormationTrackerViewState = FormationTrackerViewState(
        isLoading = true,
        currentStep = 0,
        totalSteps = 0
    )
    private val mutableState = MutableStateFlow(initialState)
    /**
     * Exposes the same flow typed as read-only, so only this class writes state.
     */
    val uiState: StateFlow<FormationTrackerViewState>
        get() = mutableState

    init {
        // This is triggered once during the first screen launch to invoke the loading of this screen.
        // Reloading of the data during pull to refresh is triggered manually
        loadFormationTimeline()
    }

    private fun loadFormationTimeline() {
        // The duration is chosen from the state at call time, so PullToRefresh must set
        // isPullToRefresh before calling here: then 0 is passed, otherwise
        // MINIMUM_LOADING_TIMEOUT_MILLIS (200) is passed as the second argument to
        // resourceWithDelay.
        val duration = if (mutableState.value.isPullToRefresh) {
            0L
        } else {
            MINIMUM_LOADING_TIMEOUT_MILLIS
        }
        viewModelScope.launch {
            // Each call starts its own collection in viewModelScope; distinctUntilChanged drops an
            // emission equal to the one just before it, so repeated identical resources cause no
            // extra state updates.
            formationTimelineRepo.fetch()
                .distinctUntilChanged()
                .resourceWithDelay(0L, duration)
                .collect { resource ->
                    when (resource) {
                        is Resource.Error -> {
                            // Errors end both loading modes and keep the previous items and card,
                            // but isContentVisible turns false because exception is set.
                            showError(error = resource.cause)
                        }

                        is Resource.Loading -> {
                            // The loading state is only shown when not pulling to refresh
                            if (!mutableState.value.isPullToRefresh) {
                                // During a refresh isLoading is left unchanged, so content already
                                // on screen stays visible.
                                showLoading()
                            }
                        }

                        is Resource.Success -> {
                            // A Success may carry null data, which is handled below as an
                            // unsupported formation.
                            val timeline = resource.data

                            if (timeline != null) {
                                // The timeline exists. Project the required values into the view state
                                val viewState = timeline.toViewState()

                                // copy is used instead of replacing the state so
                                // showNotificationDialog and finishFormationUrl, which toViewState
                                // does not set, are kept; the copied values clear both loading
                                // flags and the error.
                                mutableState.update {
                                    it.copy(
                                        isLoading = viewState.isLoading,
                                        isPullToRefresh = viewState.isPullToRefresh,
                                        currentStep = viewState.currentStep,
                                        totalSteps = viewState.totalSteps,
                                        cardType = viewState.cardType,
                                        items = viewState.items,
                                        isFormationSupported = viewState.isFormationSupported,
                                        exception = null,
                                    )
                                }
                            } else {
                                // If the timeline isn't returned, we disable the formation tracker feature
                                mutableState.update {
                                    // Only the flags change here: currentStep, totalSteps,
                                    // cardType and items keep their previous values, and
                                    // isFormationSupported being false is enough to hide the
                                    // content.
                                    it.copy(
                                        isLoading = false,
                                        isFormationSupported = false,
                                        isPullToRefresh = false,
                                        exception = null,
                                    )
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Marks the ViewState as loading and clears any previous error
     */
    private fun showLoading() {
        mutableState.update {
            it.copy(
                isLoading = true,
                exception = null,
            )
        }
    }

    /**
     * Marks the ViewState as refreshing through pull to refresh.
     * The data list is updated when the values are fetched successfully from the service
     */
    private fun showPullToRefresh() {
        // Only sets the flag; the refresh ends when a later Success or Error clears it.
        mutableState.update {
            it.copy(
                isPullToRefresh = true,
            )
        }
    }

    /**
     * Whenever a _technical_ error happens when trying to fetch the formation tracker steps, the
     * ViewState stores it
     */
    private fun showError(error: Throwable) {
        mutableState.update {
            it.copy(
                isLoading = false,
                isPullToRefresh = false,
                exception = error,
            )
        }
    }

    /**
     * Maps each Step to a StepTextResources value, grouping variants of one stage (for example
     * accuracy_check and accuracy_check_fixing_issue) onto the same value; any other step gives 0.
     * The result is used as the card animation.
     */
    private fun Step.getStepColorRes(): Int = when (this) {
        Step.customize_plan,
        Step.formation_request,
        Step.formation_request_incomplete,
        -> StepTextResources.formationRequest

        Step.order_received,
        -> StepTextResources.orderReceived

        Step.accuracy_check,
        Step.accuracy_check_fixing_issue,
        -> StepTextResources.accuracyCheck

        Step.submitted_to_state,
        Step.submitted_to_state_still_waiting,
        -> StepTextResources.submittedToState

        Step.under_state_review,
        Step.under_state_review_delayed,
        -> StepTextResources.underStateReview

        Step.business_formed,
        Step.business_formed_ffd,
        Step.business_formed_ffd_complete,
        Step.business_formed_ffd_post_incomplete,
        -> StepTextResources.businessFormed

        else -> 0
    }

    /**
     * Same grouping as getStepColorRes but returns FormationIcons values, used as the card image;
     * unlisted steps give 0.
     */
    private fun Step.getStepTextRes(): Int = when (this) {
        Step.customize_plan,
        Step.formation_request,
        Step.formation_request_incomplete,
        -> FormationIcons.formationRequest

        Step.order_received,
        -> FormationIcons.orderReceived

        Step.accuracy_check,
        Step.accuracy_check_fixing_issue,
        -> FormationIcons.accuracyCheck

        Step.submitted_to_state,
        Step.submitted_to_state_still_waiting,
        -> FormationIcons.submittedToState

        Step.under_state_review,
        Step.under_state_review_delayed,
        -> FormationIcons.underStateReview

        Step.business_formed,
        Step.business_formed_ffd,
        Step.business_formed_ffd_complete,
        Step.business_formed_ffd_post_incomplete,
        -> FormationIcons.businessFormed

        else -> 0
    }

    /**
     * Card kind follows the event status: active, delayed and error all produce Active, complete
     * produces Complete without notes, incomplete produces Incomplete, and UNKNOWN__ produces
     * UnsupportedCard with none of the texts. Missing notes become an empty string.
     */
    private fun TimelineEvent.toCardState(hint: String, timelineEstimate: String): FormationCardState {
        val iconRes = step.getStepTextRes()

        return when (status) {
            TimelineEventStatus.active,
            TimelineEventStatus.delayed,
            TimelineEventStatus.error,
            -> FormationCardState.Active(
                titleHint = hint,
                subtitle = timelineEstimate,
                title = title,
                subtitleHint = notes.orEmpty(),
                image = iconRes,
                animation = step.getStepColorRes()
            )

            TimelineEventStatus.complete -> FormationCardState.Complete(
                titleHint = hint,
                title = title,
                subtitle = timelineEstimate,
                image = iconRes,
                animation = step.getStepColorRes()
            )

            TimelineEventStatus.incomplete -> FormationCardState.Incomplete(
                titleHint = hint,
                subtitle = timelineEstimate,
                title = title,
                subtitleHint = notes.orEmpty(),
                image = iconRes,
                animation = step.getStepColorRes()
            )

            TimelineEventStatus.UNKNOWN__ -> FormationCardState.UnsupportedCard
        }
    }

    /**
     * Arguments are positional: the event's title and estimate, whether it is complete, and
     * whether its step equals the given current step, so every event sharing that step is flagged
     * current.
     */
    private fun TimelineEvent.toTimelineItem(currentStep: Step): FormationTrackerListItemViewState =
        FormationTrackerListItemViewState(
            title,
            estimate,
            status == TimelineEventStatus.complete,
            step == currentStep,
        )

    private fun FormationTimeline.toViewState(): FormationTrackerViewState {
        // This local shadows the timeline's currentEvent property with its inner zenTimelineEvent.
        val currentEvent = currentEvent.zenTimelineEvent
        // A timeline whose currentStep is formation_request_incomplete always shows an Incomplete
        // card, whatever the current event's status; every other step goes through toCardState.
        // Both use the timeline's hint and estimate, not the event's own estimate.
        val formationCardState = when (this.currentStep) {
            Step.formation_request_incomplete -> {
                FormationCardState.Incomplete(
                    titleHint = hint,
                    subtitle = estimate,
                    title = currentEvent.title,
                    subtitleHint = currentEvent.notes.orEmpty(),
                    image = currentEvent.step.getStepTextRes(),
                    animation = currentEvent.step.getStepColorRes(),
                )
            }

            else -> currentEvent.toCardState(hint, estimate)
        }

        val zenEvents = events
        // Index of the first event whose step matches the current event, or -1 if none does.
        // Example: events order_received, accuracy_check, submitted_to_state with current
        // accuracy_check give currentStep 1 and totalSteps 3.
        val currentStepIndex = zenEvents.indexOfFirst {
            it.zenTimelineEvent.step == currentEvent.step
        }
        val viewStateListItems = zenEvents.map {
            it.zenTimelineEvent.toTimelineItem(
                currentEvent.step
            )
        }
        // isFormationSupported is true here; only a null timeline in loadFormationTimeline sets it
        // false.
        return FormationTrackerViewState(
            isLoading = false,
            isPullToRefresh = false,
            currentStep = currentStepIndex,
            totalSteps = zenEvents.size,
            cardType = formationCardState,
            items = viewStateListItems,
            exception = null,
            isFormationSupported = true,
        )
    }

    /**
     * ReloadFormationTimeLine reuses whatever isPullToRefresh value is in state to choose the
     * delay and whether loading is shown.
     */
    override fun onEvent(event: FormationTrackerAction) = when (event) {
        ReloadFormationTimeLine -> {
            loadFormationTimeline()
        }

        is FinishMyFormationClicked -> {
            mutableState.update {
                // The URI is built inside the update lambda from the environment and the
                // finish-formation path; it stays in state until FinishFormationWebViewClosed
                // resets it to null.
                val redirectUri = Uri.parse(environment.withPath(WebPaths.finishFormation))
                it.copy(finishFormationUrl = redirectUri)
            }
        }

        FinishFormationWebViewClosed -> {
            mutableState.update {
                it.copy(finishFormationUrl = null)
            }
        }

        ScreenViewed -> {
            // Only records analytics; state is not touched.
            analytics.trackScreen()
        }

        PullToRefresh -> {
            // Order matters: the flag is set before loading so the delay is 0 and the Loading
            // branch leaves isLoading unchanged.
            showPullToRefresh()
            loadFormationTimeline()
            analytics.trackPullToRefresh()
        }
    }

    companion object {
        /**
         * Passed to resourceWithDelay on every load that is not a pull to refresh.
         */
        private const val MINIMUM_LOADING_TIMEOUT_MILLIS: Long = 200L
    }
}
