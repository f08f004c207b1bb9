/*
 * Exposes the document center widget's view state as a StateFlow, fed by collecting the
 * repository's documents flow. Loading, Error and Success resources become updates to the loading,
 * error and documents fields. Events restart that collection, either with or without a refresh,
 * and each restart cancels the previous job so only one collector writes state. The base class
 * receives a five-minute refresh interval (300000 ms), and init starts the first collection.
 */
package com.ixbevia.app.features.dashboard.widgets.documentCenter

import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardRepository
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import com.ixbevia.core.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

@HiltViewModel
class DocumentCenterWidgetViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository
) :
    DashboardWidgetViewModel<DocumentCenterWidgetViewState, DocumentCenterEvent>(
        refreshIntervalInMillis = 5.minutes.inWholeMilliseconds
    ) {

    /**
     * Error updates change only loading and error, so documents from the last success stay visible
     * after a failure.
     */
    private val mutableState = MutableStateFlow(DocumentCenterWidgetViewState())
    val state: StateFlow<DocumentCenterWidgetViewState> = mutableState

    override fun onEvent(event: DocumentCenterEvent) {
        when (event) {
            // Reload asks the repository to refresh, while Restart only re-subscribes without one.
            DocumentCenterReload -> watchWidgetData(refresh = true)
            DocumentCenterRestart -> watchWidgetData(refresh = false)
        }
    }

    /**
     * Must stay declared above the init block, or its null initializer would run after init and
     * drop the first job's reference.
     */
    private var watchJob: Job? = null

    override fun watchWidgetData(refresh: Boolean) {
        // Cancelling first keeps an older collection from overwriting state produced by the new
        // one.
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            dashboardRepository.getDocuments(refresh).collect { resource ->
                when (resource) {
                    is Resource.Loading -> mutableState.update { it.copy(loading = true, error = null) }

                    is Resource.Error -> mutableState.update {
                        it.copy(
                            loading = false,
                            error = resource.cause
                        )
                    }

                    is Resource.Success -> mutableState.update {
                        it.copy(loading = false, error = null, documents = resource.data)
                    }
                }
            }
        }
    }

    /**
     * Uses the base class's default for refresh.
     */
    init {
        // Starts loading the widget data as soon as the view model is created
        watchWidgetData()
    }
}
