/*
 * Turns formation-complete screen events into analytics calls and a one-time dismiss signal. A
 * screen view is only tracked, while a login click is tracked and then followed by a Dismiss
 * effect. The view state is a default FormationCompleteViewState exposed read-only, and
 * processEvent never changes it.
 */
package com.ixbevia.feature.login.secondary

import app.auth.analytics.AuthAnalytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.UdfViewModel

/**
 * ViewModel for the formation-complete screen. Tracks analytics for the screen's events and emits
 * a Dismiss effect when the login button is clicked.
 */
@HiltViewModel
class FormationCompleteViewModel @Inject constructor(
    private val analytics: AuthAnalytics,
) : UdfViewModel<FormationCompleteViewState, AvoSchemaRegistry>() {

    private val state = MutableStateFlow(FormationCompleteViewState())
    fun getState(): StateFlow<FormationCompleteViewState> = state.asStateFlow()

    /**
     * A buffered channel holds effects until a collector arrives, and receiveAsFlow delivers each
     * one to a single collector only.
     */
    private val effects = Channel<ShowMessageEffect>(Channel.BUFFERED)
    fun getEffects(): Flow<ShowMessageEffect> = effects.receiveAsFlow()

    override fun processEvent(event: AvoSchemaRegistry) {
        when (event) {
            AvoSchemaRegistry.ScreenViewed -> analytics.trackSetupScreenViewed()
            is AvoSchemaRegistry.LoginButtonClicked -> {
                // Track the click before emitting the Dismiss effect.
                analytics.trackFormationCompleteTapped(
                    buttonText = event.buttonText,
                    style = event.elementStyle,
                )
                // send can suspend, so it runs in viewModelScope, and clearing the view model
                // cancels a pending send.
                viewModelScope.launch {
                    effects.send(ShowMessageEffect.Dismiss)
                }
            }
        }
    }
}
