/*
 * Keeps the education widget's state in a private MutableStateFlow and exposes it read-only as
 * state. Widget data comes from the dashboard repository through a debounced flow, and each
 * Resource result is folded into that state. UI events record analytics, set a pending uuid, or
 * mark an item as read through the education repository. The watch and mark-as-read coroutines
 * share mutableState and watchJob, and markAsRead cancels the watch before it starts.
 */
package com.ixbevia.app.features.dashboard.widgets.education

import analytics.Analytics
import dashboard.DashboardRepository
import androidx.lifecycle.viewModelScope
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.windowedLoadDebounce
import education.EducationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EducationWidgetViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
    private val educationRepository: EducationRepository,
    private val analytics: Analytics,
) : DashboardWidgetViewModel<ClosePageEvent, ShowErrorEvent>() {

    /**
     * Holds items, the two flags, the error, pendingUuid and uuid, and every write goes through
     * update.
     */
    private val mutableState = MutableStateFlow(ClosePageEvent())
    val state: StateFlow<ClosePageEvent> = mutableState
    /**
     * Only the latest watch is kept here, so a new watch or a markAsRead can stop it.
     */
    private var watchJob: Job? = null

    init {
        load()
    }

    override fun watchWidgetData(refresh: Boolean) {
        // Cancelling first stops two collections from writing the state at the same time.
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            dashboardRepository.fetchWidgetData(refresh).windowedLoadDebounce().collect {
                // Success replaces items and clears the error, both flags, pendingUuid and uuid,
                // so a pending selection is dropped on fresh data.
                when (it) {
                    is Resource.Loading -> {
                        updateSelectionFlags()
                    }

                    is Resource.Error -> showError(it.error)
                    is Resource.Success -> mutableState.update { state ->
                        state.copy(
                            isEmpty = false,
                            hasUuid = false,
                            error = null,
                            items = it.data,
                            pendingUuid = null,
                            uuid = null
                        )
                    }
                }
            }
        }
    }

    override fun onEvent(event: ShowErrorEvent) {
        when (event) {
            is ErrorEffect2 -> {
                // Tracking always happens, and an item is marked as read only if a pendingUuid is
                // set.
                analytics.trackEvent(event.category(), event.detail())
                mutableState.value.pendingUuid?.let { markAsRead(it) }
            }

            is SetPendingUuidEvent -> mutableState.update { it.copy(pendingUuid = event.uuid) }
            is ToggleReadEvent -> mutableState.value.pendingUuid?.let { pendingUuid ->
                if (event.confirmed) {
                    markAsRead(pendingUuid)
                } else {
                    // If pendingUuid is "a" and uuid is "b", it becomes null, then "b", and a
                    // refresh follows, but if uuid is null it stays null and nothing reloads.
                    mutableState.update { it.copy(pendingUuid = null) }
                    mutableState.value.uuid?.let { uuid ->
                        mutableState.update { it.copy(pendingUuid = uuid) }
                        load(refresh = true)
                    }
                }
            }

            AlertEffect -> {
                // Reloads without forcing a refresh.
                load(refresh = false)
            }
        }
    }

    private fun markAsRead(uuid: String) {
        // The mark-as-read job is not stored, so later calls do not cancel it.
        watchJob?.cancel()
        viewModelScope.launch {
            educationRepository.markAsRead(
                uuid = uuid
            ).windowedLoadDebounce().collectLatest {
                when (it) {
                    is Resource.Error -> showError(it.error)
                    is Resource.Loading -> updateSelectionFlags()
                    is Resource.Success -> {
                        // If pendingUuid is "x", a result of "x" triggers the reload, while "y"
                        // only sets uuid.
                        mutableState.update { state -> state.copy(uuid = it.data) }
                        // Reload once the item currently shown has been marked as read
                        if (it.data == mutableState.value.pendingUuid) load(refresh = true)
                    }
                }
            }
        }
    }

    /**
     * Keeps items, pendingUuid and uuid, and clears both flags.
     */
    private fun showError(error: Throwable) {
        mutableState.update {
            it.copy(
                isEmpty = false,
                hasUuid = false,
                error = error
            )
        }
    }

    /**
     * Both flags come from pendingUuid alone, so they are always opposite here.
     */
    private fun updateSelectionFlags() {
        mutableState.update {
            it.copy(
                isEmpty = it.pendingUuid == null,
                hasUuid = it.pendingUuid != null,
                error = null
            )
        }
    }
}
