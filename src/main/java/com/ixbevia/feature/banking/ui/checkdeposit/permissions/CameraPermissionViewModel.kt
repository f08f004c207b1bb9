/*
 * Turns camera-permission screen events into tracker calls, error reports and one-shot effects.
 * onEvent is the only entry point. Button events are tracked first and then queue an effect on a
 * buffered channel, which the screen reads through getEffects. The view state is one fixed object.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import app.analytics2.CheckDepositTracker
import app.mvi.UdfViewModel
import com.ixbevia.core.errors.reporting.ErrorReporting
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CameraPermissionViewModel @Inject constructor(
    private val analytics: CheckDepositTracker,
    private val errorReporting: ErrorReporting,
) : UdfViewModel<CameraPermissionViewState, PermissionsEvent>() {

    private val viewState = MutableStateFlow(CameraPermissionViewState)
    /**
     * Buffered, so effects sent before the screen starts collecting wait here. trySend never
     * suspends onEvent.
     */
    private val effectChannel = Channel<PermissionsEffect>(Channel.BUFFERED)

    /**
     * receiveAsFlow splits values among collectors, so each effect reaches only one collector.
     */
    fun getEffects(): Flow<PermissionsEffect> = effectChannel.receiveAsFlow()

    /**
     * The when covers every sealed event subtype, so a new event must be handled here.
     */
    override fun onEvent(event: PermissionsEvent) {
        when (event) {
            is ChangePermissionsPressed -> {
                analytics.changePermissions(event.buttonText, event.buttonStyle)
                effectChannel.trySend(ShowPermissionSettings)
            }
            ScreenViewed -> analytics.closeScreenShown()
            is LaunchSettingsActivityError -> errorReporting.recordException(event.error)
            is BackPressed -> {
                analytics.backIcon(event.iconName, event.buttonStyle)
                effectChannel.trySend(NavigateBack)
            }
            is ClosePressed -> {
                analytics.closeIcon(event.iconName, event.buttonStyle)
                effectChannel.trySend(CloseScreen)
            }
        }
    }
}
