/*
 * Keeps shared bottom-sheet state in coroutine flows: scroll state and native place keep their
 * latest value for each new collector, and finish events pass through a flow with no replay.
 * Callers write through the suspending emit methods and read the read-only views that the getters
 * return.
 */
package co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService

import co.ralsanix.un_components.core.models.FinishFlowEvent
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

internal class UNBottomSheetService() : UNBottomSheetServiceContract {
    /**
     * Default settings give no replay and no buffer, so emit waits for every current collector,
     * and an event sent while none are collecting is lost.
     */
    private val finishFlowEvents: MutableSharedFlow<FinishFlowEvent> = MutableSharedFlow()
    private val scrollState: MutableStateFlow<UNBottomSheetScrollState> = MutableStateFlow(UNBottomSheetScrollState.Default)
    private val nativePlace: MutableStateFlow<UNNativePlace?> = MutableStateFlow(UNNativePlace.OverFullScreen)
    private val finishFlow: SharedFlow<FinishFlowEvent> = finishFlowEvents.asSharedFlow()
    private val scrollStateFlow: StateFlow<UNBottomSheetScrollState> = scrollState.asStateFlow()
    private val nativePlaceFlow: StateFlow<UNNativePlace?> = nativePlace.asStateFlow()

    /**
     * The state flow skips a value equal to the current one, so emitting the same place twice
     * wakes collectors only once.
     */
    override suspend fun emitNativePlace(nativePlace: UNNativePlace?) {
        this.nativePlace.emit(nativePlace)
    }
    /**
     * Native place goes to null rather than its starting value OverFullScreen, and scroll state
     * goes back to Default.
     */
    override suspend fun resetBottomSheet(){
        emitNativePlace(null)
        emitScrollState(UNBottomSheetScrollState.Default)
    }

    override fun getScrollStateFlow(): StateFlow<UNBottomSheetScrollState> {
        return scrollStateFlow
    }

    override fun getFinishFlow(): SharedFlow<FinishFlowEvent> {
        return finishFlow
    }

    override fun getNativePlaceFlow(): StateFlow<UNNativePlace?> {
        return nativePlaceFlow
    }

    override suspend fun emitFinishFlowEvent(finishFlowEvent: FinishFlowEvent) {
        finishFlowEvents.emit(finishFlowEvent)
    }
    override suspend fun emitScrollState(scrollState: UNBottomSheetScrollState) {
        this.scrollState.emit(scrollState)
    }
}
