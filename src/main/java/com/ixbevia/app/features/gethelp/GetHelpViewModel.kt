/*
 * Backs the help screen: it streams help info from the product state source into a state flow and
 * turns user events into analytics calls and one-off effects. Loading starts in init and each
 * result replaces or patches the state. The contact form and phone handlers read their URLs from
 * whatever state is current at click time. Effects (web route, dial prompt, error banner) go
 * through a buffered channel exposed as a shared flow.
 */
package com.ixbevia.app.features.gethelp

import analytics.HelpInfoAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.zb.app.CallsNotSupportedError
import com.ixbevia.core.errors.zb.app.InvalidUriError
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import config.AppEnvironment
import app.calmelio.data.ProductStateSource
import app.graphql.operations.HelpInfoQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import support.UserSupport
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class GetHelpViewModel @Inject constructor(
    private val environment: AppEnvironment,
    private val helpInfoAnalytics: HelpInfoAnalytics,
    private val helpInfoRepository: ProductStateSource,
    private val userSupport: UserSupport
) : UdfViewModel<GetHelpViewState, GetHelpEvent>() {

    /**
     * Kept so a new load can cancel the previous collection.
     */
    private var helpInfoJob: Job? = null
    private val initialState = GetHelpViewState(environment = environment)
    private val stateFlow = MutableStateFlow<GetHelpViewState>(initialState)
    /**
     * Buffered, so trySend in dialPhone succeeds unless the buffer is full.
     */
    private val effectChannel = Channel<GetHelpMarker>(Channel.BUFFERED)

    val state: StateFlow<GetHelpViewState>
        get() = stateFlow
    /**
     * Eager sharing with replay 0 drains the channel at once, so effects sent while nothing
     * collects are lost.
     */
    val effects: Flow<GetHelpMarker> = effectChannel.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        loadHelpInfo()
    }

    /**
     * Chat and screen-view events run directly; the others launch a coroutine because the route
     * effect uses a suspending send.
     */
    override fun processEvent(event: GetHelpEvent) {
        when (event) {
            is ChatClicked -> {
                helpInfoAnalytics.trackChatClicked(event.title, event.icon)
                userSupport.openChat()
            }
            is ContactFormClicked -> {
                viewModelScope.launch {
                    helpInfoAnalytics.trackContactFormClicked(event.title, event.icon)
                    emitWebLink()
                }
            }
            is PhoneClicked -> {
                viewModelScope.launch {
                    helpInfoAnalytics.trackPhoneClicked(event.title, event.icon)
                    dialPhone(event.context, event.intent)
                }
            }
            ScreenViewed -> helpInfoAnalytics.trackScreenViewed()
        }
    }

    /**
     * Errors from the source become Resource.Error through catchErrorsAsResource instead of ending
     * the coroutine with an exception.
     */
    private fun loadHelpInfo() {
        helpInfoJob?.cancel()
        helpInfoJob = viewModelScope.launch {
            helpInfoRepository.observeProducts()
                .catchErrorsAsResource()
                .collect { result ->
                    when (result) {
                        is Resource.Error -> applyError(error = result.cause)
                        is Resource.Loading -> applyLoading()
                        is Resource.Success -> applyHelpInfo(helpInfo = result.data)
                    }
                }
        }
    }

    /**
     * Keeps current help info while clearing any earlier error.
     */
    private fun applyLoading() {
        stateFlow.update { currentState ->
            currentState.copy(
                isLoading = true,
                error = null
            )
        }
    }

    /**
     * Replaces the whole state, so loading and error flags fall back to the constructor defaults.
     */
    private fun applyHelpInfo(helpInfo: HelpInfoQuery.HelpInfo) {
        stateFlow.value = GetHelpViewState(
            helpInfo = helpInfo,
            environment = environment
        )
    }

    /**
     * Keeps the last loaded help info, so the screen can show stale data with the error.
     */
    private fun applyError(error: Throwable) {
        stateFlow.update { currentState ->
            currentState.copy(
                isLoading = false,
                error = error
            )
        }
    }

    /**
     * Uses the URL in state at click time, so a click before loading finishes uses the initial
     * state's value.
     */
    private suspend fun emitWebLink() {
        val webViewRoute = NavRoute.WebViewRoute.WebViewWithUrl(
            url = stateFlow.value.contactFormUrl
        )
        effectChannel.send(Route(target = webViewRoute))
    }

    /**
     * Any exception inside the block, including the two thrown here, is turned into an
     * error-banner effect.
     */
    private fun dialPhone(
        context: Context,
        intent: Intent
    ) {
        runCatching {
            val number = stateFlow.value.phoneUrl
            // Example: "tel:555-0100" becomes "5550100" for validation.
            val numericValue = number
                .removePrefix("tel:")
                .filter { character ->
                    character != '-'
                }
            // The URI is parsed from the raw value, prefix and dashes included.
            val phoneUri = Uri.parse(number)
            val isValidNumber = Patterns.PHONE.matcher(numericValue).matches()

            if (!isValidNumber) throw InvalidUriError(uri = phoneUri)

            // Mutates the caller's intent before it is sent as the prompt effect.
            intent.action = Intent.ACTION_DIAL
            intent.data = phoneUri

            // Null means no installed app can handle the dial action.
            if (intent.resolveActivity(context.packageManager) == null) {
                throw CallsNotSupportedError(url = number)
            }

            effectChannel.trySend(PromptPhoneIntent(intent = intent))
        }.onFailure { error ->
            effectChannel.trySend(ShowErrorBanner(error))
        }
    }

    private companion object
}
