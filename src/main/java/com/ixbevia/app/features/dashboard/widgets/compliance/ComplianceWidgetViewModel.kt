/*
 * Loads product suites from the dashboard repository and turns them into the compliance widget's
 * state, while a feature flag shows or hides the call-to-action label. Init starts the data
 * collection and the flag observation in viewModelScope. Both write to one uiState flow through
 * copy, so neither clears the other's fields. Reload and restart events begin a new data
 * collection and cancel the earlier one.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

import androidx.lifecycle.viewModelScope
import calendar.Business
import a9.ComplianceEventUiState
import app.dashboard.DashboardRepository
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceWithDelay
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@HiltViewModel
class ComplianceWidgetViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
    private val featureFlagService: FeatureFlagService,
) : DashboardWidgetViewModel<ComplianceWidgetViewState, ComplianceWidgetEvent>(6.toDuration(DurationUnit.HOURS).inWholeMilliseconds) {
    private var widgetJob: Job? = null

    private val uiState = MutableStateFlow(ComplianceWidgetViewState())

    init {
        // Property initializers and init blocks run in written order, so widgetJob and uiState
        // must stay declared above this block or they would still be null here.
        watchWidgetData()
        watchFeatureFlags()
    }

    private fun updateError(error: Throwable) = uiState.update {
        it.copy(isLoading = false, error = error)
    }

    private fun setLoading() = uiState.update {
        it.copy(isLoading = true, error = null)
    }

    /**
     * A null list leaves events null rather than empty.
     */
    private fun setEvents(events: List<Business>?) = uiState.update {
        it.copy(isLoading = false, error = null, events = events?.map { business -> ComplianceEventUiState(business) })
    }

    private fun watchFeatureFlags() {
        viewModelScope.launch {
            // Each flag emission only sets isCtaLabelShown, and update applies the change
            // atomically against the data collection's writes.
            featureFlagService.observe(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER).collectLatest { releaseMobileCompliance ->
                uiState.update {
                    it.copy(isCtaLabelShown = releaseMobileCompliance)
                }
            }
        }
    }

    override fun watchWidgetData(refresh: Boolean) {
        // Stop the previous collection before starting a new one
        widgetJob?.cancel()
        widgetJob = viewModelScope.launch {
            dashboardRepository.getProductSuites(refresh)
                .resourceWithDelay(initialDelayMillis = 0L, delayMillis = if (refresh) 0L else 200L)
                .collect {
                    // An error or loading result keeps the last events, so stale items stay
                    // visible. Only a success replaces them.
                    when (it) {
                        is Resource.Error -> updateError(it.cause)
                        is Resource.Loading -> setLoading()
                        is Resource.Success -> setEvents(it.data)
                    }
                }
        }
    }

    val state: StateFlow<ComplianceWidgetViewState>
        get() = uiState.asStateFlow()

    override fun onEvent(event: ComplianceWidgetEvent) {
        when (event) {
            // Reload passes refresh=true to getProductSuites with no delay. Restart passes false
            // with the 200 ms delay.
            ReloadAction -> watchWidgetData(true)
            RestartAction -> watchWidgetData(false)
        }
    }
}
