package base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The app's view model base ([viewmodel.BaseViewModel] on UdfViewModel) as the money pro and products view models
 * import it; their one-off effects come out of [events].
 */
abstract class BaseViewModel<STATE_T, EVENT_T> : viewmodel.BaseViewModel<STATE_T, EVENT_T>() {
    open val events: Flow<Any?> = emptyFlow()
}
