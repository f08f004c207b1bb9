package com.ixbevia.app.features.whatsnew

import androidx.lifecycle.viewModelScope
import app.analytics3.DashboardEvents
import app.devtools.DeveloperToolPredicate
import app.mvi.UdfViewModel
import app.zen.WhatsNewResponse
import whatsnew.WhatsNewRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.tools.DeveloperTool
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** WhatsNewViewModel is the entry point for "What's New?" creating the view state, observing changes, and processing events */
@HiltViewModel
class WhatsNewViewModel @Inject constructor(
    whatsNewRepository: WhatsNewRepository,
    analytics: DashboardEvents,
    devToolFlags: DeveloperToolPredicate
) : UdfViewModel<WhatsNewViewState, WhatsNewAction>() {

    // Default mutable state
    private val mutableState = MutableStateFlow(WhatsNewViewState())

    // Exposed read only StateFlow that the UI can observe
    val state: StateFlow<WhatsNewViewState>
        get() = mutableState

    /** Repository to fetch Whats New data */
    private val repository = whatsNewRepository

    /** Analytics client */
    private val analytics = analytics

    /**
     * The flag is read once, when observation starts, so toggling it later has no effect on this
     * instance.
     */
    private val devToolFlags = devToolFlags

    /** Kick off fetching the Whats New data up creating the view model */
    init {
        // Collection starts at construction, before any UI subscribes to state.
        fetchWhatsNew()
    }

    /** Function that will observe the repository's data and apply it to our state */
    private fun fetchWhatsNew() {
        // Runs until the ViewModel is cleared. Loading and error results are ignored, so the last
        // successful data stays on screen.
        viewModelScope.launch {
            repository.fetchWhatsNewDataForCurrentVersion(
                alwaysShow = devToolFlags.test(DeveloperTool.AlwaysShowWhatsNewModal)
            ).collect { response ->
                when (response) {
                    is Resource.Success -> reduceState(response.data)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Sets the [WhatsNewData] to the local mutable state.  Null data
     * will dismiss the [WhatsNewModal].
     */
    private fun reduceState(data: WhatsNewResponse?) {
        mutableState.update { it.copy(data) }
    }

    /**
     * Only DismissAction changes state; every other action just sends an analytics event.
     */
    override fun onEvent(event: WhatsNewAction) {
        when (event) {
            Dismiss -> {
                // Marks the content as seen before clearing it, so both happen even though the
                // modal disappears right away.
                repository.reset()
                reduceState(data = null)
            }

            is OverviewScreenViewed ->
                when (event.closeType) {
                    CloseType.BACK -> analytics.appMenuClosed()
                    CloseType.DISMISS -> analytics.dashboardViewed()
                }

            is DetailsScreenViewed ->
                when (event.closeType) {
                    CloseType.BACK -> analytics.appMenuOpened()
                    CloseType.DISMISS -> analytics.dashboardClosed()
                }

            is ViewDetailsClick ->
                when (event.closeType) {
                    // The same text and style are sent under a different event, depending on
                    // closeType.
                    CloseType.BACK ->
                        analytics.appMenuCallToActionPressed(
                            buttonText = event.text,
                            buttonStyle = event.style
                        )
                    CloseType.DISMISS ->
                        analytics.callToActionTapped(
                            buttonText = event.text,
                            buttonStyle = event.style
                        )
                }

            is GoToDashboardClick ->
                analytics.callToActionPressed(
                    buttonText = event.text,
                    buttonStyle = event.style
                )
        }
    }
}
