/*
 * Root screen view model that turns UI events into deep-link handling, session hook registration,
 * splash visibility and analytics updates, and turns session callbacks into navigation commands.
 * State sits in a MutableStateFlow exposed read-only and logged as it is collected. One-shot
 * commands go through a buffered channel that is shared only while collectors exist and the splash
 * has exited. Session hooks are added on ViewCreated and removed in onCleared, so routes appear
 * only after ViewCreated.
 */
package com.ixbevia.app.activities.main

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics3.SessionEvents
import com.ixbevia.core.network.utils.NetworkMonitor
import app.deeplink.DeeplinkDispatcher
import config.AppEnvironment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import session.SessionController
import session.SessionStatusHooks

@HiltViewModel
class RootViewModel @Inject constructor(
    environment: AppEnvironment,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val forceUpdateEventSignaler: NetworkMonitor,
    private val sessionManager: SessionController,
    private val systemAnalytics: SessionEvents,
) : UdfViewModel<RootViewState, NavEvent>() {

    /**
     * A buffered channel holds commands while sharing is stopped, so nothing is lost before the
     * splash exits. Senders suspend only once the buffer is full.
     */
    private val effectChannel: Channel<NavCommand> = Channel(Channel.BUFFERED)

    private val viewState = MutableStateFlow(
        RootViewState(
            environment = environment,
        )
    )
    val viewStateFlow: StateFlow<RootViewState>
        get() = viewState.asStateFlow()

    private val isVisible = MutableStateFlow(false)
    /**
     * shareIn keeps one upstream receiver and replays nothing. On STOP, collection is cancelled
     * and unread commands stay in the channel until the next START.
     */
    val viewEffects: Flow<NavCommand> = effectChannel.receiveAsFlow().shareIn(
        viewModelScope,
        createViewEffects(),
    )

    private val sessionListener = SessionListener()

    init {
        // Runs until viewModelScope is cancelled in onCleared.
        viewModelScope.launch { viewStateFlow.collect(ViewStateLogger) }
        viewModelScope.launch { forceUpdateEventSignaler.observeConnectivity().collect(VisibilityObserver()) }
    }

    // Effects are shared only while there are subscribers and the splash screen has exited.
    private fun createViewEffects() = SharingStarted { subscribers: StateFlow<Int> ->
        subscribers.flatMapLatest { count ->
            if (count > 0) isVisible.map { visible -> if (visible) SharingCommand.START else SharingCommand.STOP }
            else flowOf(SharingCommand.STOP)
        }
    }

    override fun processEvent(event: NavEvent) {
        Log.d("RootViewModel", "processEvent() called with: event = $event")
        when (event) {
            is ViewCreated -> {
                // A null intent, as on a launch with no intent, skips deep-link handling.
                event.intent?.let(deepLinkDispatcher::handleIntent)
                sessionManager.addHooks(sessionListener)
            }
            is NewIntentReceived -> deepLinkDispatcher.handleIntent(event.intent)
            // Nothing resets this to false, so once the splash exits, sharing depends only on the
            // subscriber count.
            SplashScreenExiting -> isVisible.value = true
            is UpdateAnalyticsProperties -> systemAnalytics.setDisplayConfig(event.fontScale, event.theme)
        }
    }

    override fun onCleared() {
        // Hooks are removed before super.onCleared cancels viewModelScope.
        sessionManager.removeHooks(sessionListener)
        super.onCleared()
    }

    private object ViewStateLogger : FlowCollector<RootViewState> {
        override suspend fun emit(value: RootViewState) {
            Log.d("RootViewModel", "view state updated: $value")
        }
    }

    private inner class VisibilityObserver : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) = onVisibilityChanged(value)

        private suspend fun onVisibilityChanged(visible: Boolean) {
            // A false value is ignored, so once the flag is raised it stays set for this view
            // model's life.
            if (visible) viewState.update { it.copy(showForceUpgradeScreen = true) }
        }
    }

    private inner class SessionListener : SessionStatusHooks {
        val tag: String = "RootViewModel"

        override suspend fun onStart() = effectChannel.send(Route(AppRoute.Home))

        override suspend fun onResume() {
            // Any pending deep link is dropped before routing to Login, so it is not replayed
            // later.
            deepLinkDispatcher.clear()
            effectChannel.send(Route(AppRoute.Login))
        }

        override suspend fun onError(error: Throwable) = effectChannel.send(ShowErrorBanner(error))

        override suspend fun onStop() = effectChannel.send(Route(AppRoute.Login))
    }

    companion object
}
