/*
 * Holds and publishes the state of a compliance calendar event details screen for one business
 * entity and one event, both passed in through the assisted factory. Construction immediately
 * starts collecting the repository's event flow and maps each Resource to an Error, Loading or
 * Content value in a single MutableStateFlow, which the UI reads through getState. UI events
 * arrive through handleEvent. Pull-to-refresh flags the current content and collects a second
 * repository flow that ignores Loading, reload repeats the first collection, and screen views go
 * to analytics.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.colors.toZbColor
import app.tokens.ColorToken
import calendar.Business
import com.ixbevia.core.resource.Resource
import app.compliance.repository.ComplianceEventRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel

@HiltViewModel(assistedFactory = EventDetailsViewModel.EventDetailsFactory::class)
internal class EventDetailsViewModel @AssistedInject constructor(
    private val complianceRepository: ComplianceEventRepository,
    private val analytics: Analytics,
    @Assisted("businessEntityUuid") private val businessEntityUuid: String,
    @Assisted("eventUuid") private val eventUuid: String,
) : UdfViewModel<EventDetailsState, EventDetailsEvent>() {

    /**
     * Starts as Loading so the UI has a state to show before the repository's first emission.
     */
    private val state = MutableStateFlow<EventDetailsState>(EventDetailsState.Loading)

    init {
        getEventDetails()
    }

    private fun getEventDetails() {
        viewModelScope.launch {
            // Collects until viewModelScope is cancelled; each Loading emission replaces any
            // content already shown with the plain Loading state.
            complianceRepository.observeCalendarEvents(businessEntityUuid, eventUuid)
                .collect { resource ->
                    when (resource) {
                        is Resource.Error -> showError(resource.cause)
                        is Resource.Loading -> showLoading()
                        is Resource.Success -> showEventDetails(resource.data)
                    }
                }
        }
    }

    private fun showError(exception: Throwable) {
        state.update { EventDetailsState.Error(exception) }
    }

    private fun showLoading() {
        state.update { EventDetailsState.Loading }
    }

    private fun showEventDetails(event: Business) {
        // Replaces the whole state, so a successful refresh also clears isPullToRefresh back to
        // false; typeColor is built by wrapping event.content.typeColor in a ColorToken and
        // converting it.
        state.value = EventDetailsState.Content(
            isPullToRefresh = false,
            title = event.content.title,
            subtitle = event.content.subtitle,
            description = event.content.description,
            typeLabel = event.content.typeLabel,
            startTime = event.startAt,
            endTime = event.endAt,
            typeColor = ColorToken(event.content.typeColor).toZbColor(),
        )
    }

    private fun startRefresh() {
        // Only Content receives the refresh flag; any other state is returned unchanged, so an
        // Error state stays Error while the refresh runs.
        state.update {
            (it as? EventDetailsState.Content)?.copy(isPullToRefresh = true) ?: it
        }
        refreshEventDetails()
    }

    private fun refreshEventDetails() {
        viewModelScope.launch {
            // Loading is ignored here, so the current content and its refresh indicator stay
            // visible until Success or Error arrives.
            complianceRepository.observeCalendarEventDetails(businessEntityUuid, eventUuid)
                .collect { resource ->
                    when (resource) {
                        is Resource.Error -> showError(resource.cause)
                        is Resource.Loading -> Unit
                        is Resource.Success -> showEventDetails(resource.data)
                    }
                }
        }
    }

    fun getState(): StateFlow<EventDetailsState> = state.asStateFlow()

    override fun handleEvent(event: EventDetailsEvent) {
        when (event) {
            PullToRefresh -> startRefresh()
            ReloadScreen -> getEventDetails()
            ScreenViewed -> analytics.trackScreenViewed()
        }
    }

    @AssistedFactory
    interface EventDetailsFactory {
        fun create(
            @Assisted("businessEntityUuid") businessEntityUuid: String,
            @Assisted("eventUuid") eventUuid: String,
        ): EventDetailsViewModel
    }
}
