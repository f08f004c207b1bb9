package com.ixbevia.app.features.dashboard.widgets

import androidx.lifecycle.viewModelScope
import app.mvi.UdfViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DashboardWidgetViewModel<T, R>(
    private val refreshIntervalInMillis: Long = -1
) : UdfViewModel<T, R>() {

    private var refreshJob: Job? = null

    init {
        // Only a positive interval starts the timer; the default -1 disables periodic refresh.
        if (refreshIntervalInMillis > 0) {
            startRefreshTimer()
        }
    }

    protected fun startRefreshTimer() {
        // Cancelling first keeps a single timer loop; each cycle re-arms itself after requesting a
        // refresh.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(refreshIntervalInMillis)
            watchWidgetData(refresh = true)
            startRefreshTimer()
        }
    }

    /**
     * Override & call from the initialization of the ViewModel to begin retrieving data
     * for the specific widget. The `refresh` flag forces a refresh of the data. This
     * value is utilized by the Banking widget.
     */
    protected abstract fun watchWidgetData(refresh: Boolean = false)

    /** [watchWidgetData] under the name the education widget calls it by. */
    protected fun load(refresh: Boolean = false) = watchWidgetData(refresh)
}
