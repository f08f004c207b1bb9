/*
 * Turns instruction-screen events into analytics calls and one-shot navigation effects. The screen
 * calls onEvent, and the when block logs each event through the tracker. The ready event and the
 * permission result also push an effect into a buffered channel, which the screen reads through
 * effects. A permission result is saved in AppState before its navigation effect is sent.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.mvi.UdfViewModel
import app.state.api.AppState
import app.analytics2.CheckDepositTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InstructionsViewModel @Inject constructor(
    private val analytics: CheckDepositTracker,
    private val appState: AppState,
) : UdfViewModel<TabScreenInfoMapper, InstructionEvent>() {
    private val uiState = MutableStateFlow(TabScreenInfoMapper())
    /**
     * A buffered channel keeps effects sent before the screen starts collecting. Because trySend
     * never suspends, onEvent stays non-blocking.
     */
    private val effectChannel = Channel<InstructionEffect>(BUFFERED)

    /**
     * With receiveAsFlow, each effect goes to only one collector, and an effect that has been
     * received is not replayed to later collectors.
     */
    val effects: Flow<InstructionEffect>
        get() = effectChannel.receiveAsFlow()

    val state: StateFlow<TabScreenInfoMapper>
        get() = uiState

    override fun onEvent(event: InstructionEvent) {
        when (event) {
            is CloseButtonPressed -> analytics.dismissInstructions(
                buttonStyle = event.buttonStyle,
                screenInfo = event.screenInfo,
            )

            is DepositImReadyButtonPressed -> {
                analytics.readyInstructionsDeposit(
                    buttonText = event.buttonText,
                    buttonStyle = event.buttonStyle
                )
                // Once the tap is logged, the screen is asked to show the camera permission
                // request.
                effectChannel.trySend(ShowCameraPermissions)
            }

            DepositScreenViewed -> analytics.instructionsScreenShown()
            is EndorseNextButtonPressed -> analytics.nextInstructionsEndorse(
                buttonText = event.buttonText,
                buttonStyle = event.buttonStyle
            )

            EndorseScreenViewed -> analytics.depositScreenShown()
            is HandleCameraPermissionResult -> {
                analytics.cameraPermissionResult(event.isGranted)
                appState.setAppPermission(android.Manifest.permission.CAMERA, event.isGranted)
                // For example, isGranted true sends NavigateToCheckDeposit and false sends
                // NavigateToCameraPermissions. Either way, the permission was stored just above.
                effectChannel.trySend(
                    if (event.isGranted) {
                        NavigateToCheckDeposit
                    } else {
                        NavigateToCameraPermissions
                    }
                )
            }
        }
    }
}
