/*
 * Turns login-landing screen events into analytics calls and state changes. Most events set or
 * clear the url held in state, and a login click starts the session manager's login. State lives
 * in one MutableStateFlow seeded with an environment label, and one-off effects go through a
 * buffered channel exposed as a flow. Login results are collected in viewModelScope: an error
 * turns loading off and, unless expected, emits an error effect, while success turns loading on
 * and is tracked.
 */
package com.ixbevia.feature.login.ui.landing

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.throwable
import com.ixbevia.core.resource.api.resourceFlow
import viewmodel.BaseViewModel
import tracking.Analytics
import settings.ProductEnvironment
import settings.code
import settings.configName
import settings.displayName
import session.SessionManager
import session.login
import links.ConfigKeys
import links.ConfigUrls
import errors.isExpectedError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginLandingViewModel constructor(
    private val analytics: Analytics,
    private val environment: ProductEnvironment,
    private val sessionManager: SessionManager
) : BaseViewModel<LoginLandingState, LoginLandingEvent>() {

    /**
     * The label takes the form "displayName (code)" and is built once, so it stays fixed for this
     * view model's lifetime.
     */
    private val uiState = LoginLandingState(
        environmentLabel = "${environment.displayName()} (${environment.code()})"
    )

    private val mutableState = MutableStateFlow(uiState)
    override val state: MutableStateFlow<LoginLandingState> = mutableState

    /**
     * receiveAsFlow hands each effect to only one collector, and the buffer holds effects sent
     * while nobody is collecting.
     */
    private val eventChannel = Channel<LoginLandingEffect>(Channel.BUFFERED)
    override val eventFlow: Flow<LoginLandingEffect> = eventChannel.receiveAsFlow()

    override fun handleEvent(event: LoginLandingEvent) {
        when (event) {
            is RetryEvent -> {
                // Resolved on every retry from the environment's config name, so the tracked url
                // and the url put in state are the same value.
                val retryUrl = ConfigUrls.resolve(environment.configName(), ConfigKeys.retryKey())
                analytics.trackRetry(event.retrySource, retryUrl)
                setUrl(retryUrl)
            }
            HelpClickedEvent -> {
                analytics.trackHelpClicked()
            }
            is ClearUrlEvent -> {
                // Null removes the url from state.
                setUrl(null)
            }
            is FaqFeedbackEvent -> {
                val feedbackUrl = ConfigUrls.resolve(environment.configName(), ConfigKeys.feedbackKey())
                analytics.trackFeedback(event.feedback, feedbackUrl)
                setUrl(feedbackUrl)
            }
            is LoginClickedEvent -> {
                analytics.trackLogin(event.source, event.method)
                loginClick(event.context)
            }
            is TermsClicked -> setUrl(event.url)
            is PrivacyPolicyClicked -> setUrl(event.url)
            ScreenShown -> analytics.trackViewed()
        }
    }

    private fun setUrl(url: String?) {
        // update retries the copy if another update lands first, so concurrent url and loading
        // changes are not lost.
        mutableState.update {
            it.copy(url = url)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        mutableState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * The context is passed to login as given, including null.
     */
    private fun loginClick(context: Context?) {
        viewModelScope.launch {
            resourceFlow {
                sessionManager.login(context)
            }.collect { resource ->
                when (resource) {
                    is Resource.Loading -> { /* no-op */ }
                    is Resource.Error -> {
                        updateLoading(false)
                        // Expected errors are not reported to the UI
                        if (!resource.throwable.isExpectedError()) {
                            // send runs inside the collecting coroutine and may suspend it until
                            // the buffer has room.
                            eventChannel.send(ShowErrorEvent(resource.throwable))
                        }
                    }
                    is Resource.Success -> {
                        // Loading emissions change nothing, so isLoading only becomes true once
                        // login has succeeded.
                        updateLoading(true)
                        analytics.trackLoginSuccess()
                    }
                }
            }
        }
    }
}
