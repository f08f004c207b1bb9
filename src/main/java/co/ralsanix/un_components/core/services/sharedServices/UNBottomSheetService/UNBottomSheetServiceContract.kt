/*
 * Declares the bottom-sheet state contract: getters return flows for observing scroll state,
 * native place and finish events, and the suspending methods publish new values to them, so
 * callers must emit from a coroutine.
 */
package co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService

import co.ralsanix.un_components.core.models.FinishFlowEvent
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface UNBottomSheetServiceContract {
    fun getScrollStateFlow(): StateFlow<UNBottomSheetScrollState>
    fun getFinishFlow(): SharedFlow<FinishFlowEvent>
    fun getNativePlaceFlow(): StateFlow<UNNativePlace?>
    /**
     * Null is accepted here and is the value a reset stores.
     */
    suspend fun emitNativePlace(nativePlace: UNNativePlace?)
    suspend fun emitFinishFlowEvent(finishFlowEvent: FinishFlowEvent)
    suspend fun emitScrollState(scrollState: UNBottomSheetScrollState)
    suspend fun resetBottomSheet()
}
