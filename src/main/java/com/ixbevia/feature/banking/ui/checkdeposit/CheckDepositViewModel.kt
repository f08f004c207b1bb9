/*
 * Turns check-deposit screen events into analytics calls, error reports, state changes and
 * navigation commands. State is seeded with the injected configuration's theme and language and
 * exposed read-only as uiState. Only an error-free load result clears loading. The back click on
 * the first stage also queues NavigateBack on a channel that the screen reads as a flow.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import app.analytics2.CheckDepositTracker
import com.ixbevia.core.errors.reporting.ErrorReporting
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.mvi.UdfViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class CheckDepositViewModel @Inject constructor(
    private val analytics: CheckDepositTracker,
    checkDepositConfiguration: CheckDepositConfiguration,
    private val errorReporting: ErrorReporting,
) : UdfViewModel<UnitCheckDepositViewState, CheckDepositEvent>() {


    /**
     * Loading begins true through the state default, so the screen shows a loader until a load
     * result arrives without an error.
     */
    private val mutableUiState: MutableStateFlow<UnitCheckDepositViewState> =
        MutableStateFlow(UnitCheckDepositViewState(theme = checkDepositConfiguration.theme, language = checkDepositConfiguration.language))
    val uiState: StateFlow<UnitCheckDepositViewState>
        get() = mutableUiState.asStateFlow()

    /**
     * Buffered so trySend can queue a command while no collector is active; receiveAsFlow gives
     * each command to just one collector.
     */
    private val navigationChannel = Channel<CheckDepositNavigation>(Channel.BUFFERED)
    val navigation: Flow<CheckDepositNavigation>
        get() = navigationChannel.receiveAsFlow()


    override fun handleEvent(event: CheckDepositEvent) {
        when (event) {
            is OnLoadResult -> {
                val error = event.error
                if (error != null) {
                    // A failed load is only reported; the state stays loading.
                    errorReporting.recordException(error)
                    return
                }
                mutableUiState.update { it.copy(loading = false) }
                analytics.exitScreenShown()
            }
            is OnDepositCreated -> {
                analytics.checkDepositScreenShown()
            }
            is OnRestartRequest -> {
                analytics.depositAnotherCheck("Restart")
            }
            is InitialStageBackButtonClick -> {
                analytics.exitCheckDepositAmount("Back")
                navigationChannel.trySend(CheckDepositNavigation.NavigateBack)
            }
            is FinalStageDoneButtonClick -> {
                analytics.finishCheckDeposit("Done")
            }
        }
    }

}
