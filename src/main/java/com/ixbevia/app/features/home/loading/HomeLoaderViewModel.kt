/*
 * Runs a loading screen that waits on user session data before letting the UI move on. Loading
 * starts at construction and again on each reload, launching product state, what's-new and session
 * collections; only session resources change this model. A session Loading, or an Error without
 * usable tokens, updates the state flow, while Success, or an Error still holding both tokens,
 * sends HandleSuccess through a buffered effect channel. onEvent pairs each UI event with an
 * analytics call and then a modal toggle, a reload or a session reset.
 */
package com.ixbevia.app.features.home.loading

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.analytics3.ButtonEvents
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.collectResource
import com.ixbevia.core.resource.resourceWithDelay
import app.calmelio.data.ProductStateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import session.SessionController
import session.UserSession
import session.UserSessionRepository
import whatsnew.WhatsNewRepository

@HiltViewModel
internal class HomeLoaderViewModel @Inject constructor(
    private val helpInfoRepository: ProductStateSource,
    private val homeAnalytics: ButtonEvents,
    private val sessionManager: SessionController,
    private val userSessionRepository: UserSessionRepository,
    private val whatsNewRepository: WhatsNewRepository,
) : UdfViewModel<HomeLoaderViewState, HomeLoaderEvent>() {

    /**
     * Kept so a repeat call cancels the earlier collection first, leaving one of each running.
     */
    private var userSessionJob: Job? = null
    private var helpInfoJob: Job? = null

    private val _state = MutableStateFlow(HomeLoaderViewState())
    val state: StateFlow<HomeLoaderViewState> = _state
    /**
     * Buffered, so sends from the collector don't suspend while no one reads; receiveAsFlow gives
     * each effect to a single collector.
     */
    private val effectChannel = Channel<HomeLoaderEffect>(Channel.BUFFERED)
    val effects: Flow<HomeLoaderEffect> = effectChannel.receiveAsFlow()

    init {
        loadData()
    }

    private fun loadData() {
        fetchHelpInfo()
        fetchWhatsNew()
        fetchUserSessionData()
    }

    private fun fetchUserSessionData() {
        userSessionJob?.cancel()
        userSessionJob = viewModelScope.launch {
            userSessionRepository.watchUserSessionData()
                .resourceWithDelay(initialDelayMillis = 0L, delayMillis = 2000L)
                .collectLatest { resource ->
                    when (resource) {
                        is Resource.Error -> processUserSessionResource(resource)
                        is Resource.Loading -> setLoading()
                        is Resource.Success -> effectChannel.send(HandleSuccess)
                    }
                }
        }
    }

    private fun fetchHelpInfo() {
        helpInfoJob?.cancel()
        helpInfoJob = viewModelScope.launch {
            helpInfoRepository.observeProducts()
                .collectResource()
        }
    }

    // An error still counts as success while both tokens are present.
    private suspend fun processUserSessionResource(
        resource: Resource.Error<UserSession>
    ) {
        with(resource) {
            // Example: data with an access token but a null refresh token fails, and so does null
            // data, so the error cause is shown.
            val isUserSessionValid = data?.accessToken != null && data?.refreshToken != null
            if (isUserSessionValid) {
                effectChannel.send(HandleSuccess)
            } else {
                _state.update { it.copy(showContent = true, isLoading = false, error = cause) }
            }
        }
    }

    private fun setLoading() {
        // Clears any earlier error so a retry doesn't keep showing it.
        _state.update { it.copy(showContent = true, isLoading = true, error = null) }
    }

    private fun fetchWhatsNew() {
        viewModelScope.launch {
            whatsNewRepository.fetchLatestWhatsNewData()
                .collectResource()
        }
    }

    private fun setLogoutConfirmationShown(isShown: Boolean) {
        _state.update { it.copy(showLogoutConfirmationModal = isShown) }
    }

    override fun onEvent(event: HomeLoaderEvent) {
        when (event) {
            ErrorScreenViewed -> homeAnalytics.primaryButtonPressed()
            is LogoutTapped -> {
                homeAnalytics.buttonClicked(event.buttonText, event.style)
                setLogoutConfirmationShown(true)
                homeAnalytics.buttonDismissed()
            }
            is LogoutConfirmationCanceled -> {
                // Cancel only logs; the modal flag stays set until LogoutConfirmationDismissed
                // clears it.
                homeAnalytics.buttonLongPressed(event.buttonText, event.style)
            }
            is LogoutConfirmationDismissed -> setLogoutConfirmationShown(false)
            is ReloadTapped -> {
                homeAnalytics.buttonConfirmed(event.buttonText, event.style)
                // Reruns every fetch; the earlier product and session jobs are cancelled first.
                loadData()
            }
            is LogoutConfirmationConfirmed -> {
                homeAnalytics.buttonSubmitted(event.buttonText, event.style)
                // No state change here; the effect of a reset is up to SessionController.
                sessionManager.reset()
            }
        }
    }
}
