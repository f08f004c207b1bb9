/*
 * Extension properties give property syntax to the bottom sheet service's scroll state, finish
 * events and native place flows. Each read calls the contract's getter again rather than caching
 * the flow.
 */
package co.ralsanix.un_components.core.services.sharedServices.UNBottomSheetService

import co.ralsanix.un_components.core.models.FinishFlowEvent
import co.ralsanix.un_components.core.models.UNBottomSheetScrollState
import co.ralsanix.un_components.core.models.UNNativePlace
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

// The bottom sheet service's flows in the property form its callers read.

val UNBottomSheetServiceContract.scrollStateFlow: StateFlow<UNBottomSheetScrollState> get() = getScrollStateFlow()

val UNBottomSheetServiceContract.finishFlow: SharedFlow<FinishFlowEvent> get() = getFinishFlow()

val UNBottomSheetServiceContract.nativePlaceFlow: StateFlow<UNNativePlace?> get() = getNativePlaceFlow()
