package com.ixbevia.app.features.dashboard.widgets.formationtracker

import androidx.lifecycle.viewModelScope
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceWithDelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dashboard.DashboardRepository

/**
 * ViewModel for the "Formation Tracker" dashboard widget. Tracks progression through
 * the formation timeline and exposes a concise view state for the UI.
 */
@HiltViewModel
class FormationTrackerWidgetViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
) : DashboardWidgetViewModel<FormationTrackerWidgetViewState, FormationTrackerEvent>() {

    private val mutableState = MutableStateFlow(FormationTrackerWidgetViewState())
    /** Current view state for the Formation Tracker widget. */
    val state: StateFlow<FormationTrackerWidgetViewState> = mutableState

    private var job: Job? = null

    init {
        watchWidgetData()
    }

    /** Starts or restarts data collection with the specified refresh policy. */
    override fun watchWidgetData(refresh: Boolean) {
        // The previous collection is cancelled first so that two flows never write into the same
        // state at once.
        job?.cancel()
        job = viewModelScope.launch {
            // A reload passes true and a restart passes false, so only a reload asks the
            // repository to refresh.
            dashboardRepository.getBankAccount(refresh)
                .resourceWithDelay(initialDelayMillis = 0L, delayMillis = 200L)
                .collect { resource ->
                when (resource) {
                    is Resource.Loading -> mutableState.update { it.copy(loading = true) }

                    is Resource.Error -> mutableState.update { it.copy(loading = false, error = resource.cause) }

                    is Resource.Success -> {
                        // A success with null data leaves the state unchanged. Otherwise the whole
                        // state is replaced, which clears loading and error.
                        resource.data?.let { data ->
                            mutableState.value = data.toFormationTrackerViewState()
                        }
                    }
                }
            }
        }
    }

    /** Handles UI-driven events for the Formation Tracker widget. */
    override fun handleEvent(event: FormationTrackerEvent) {
        when (event) {
            FormationTrackerReload -> watchWidgetData(refresh = true)
            FormationTrackerRestart -> watchWidgetData(refresh = false)
        }
    }
}
