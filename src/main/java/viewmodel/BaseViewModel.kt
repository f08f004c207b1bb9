package viewmodel

import app.mvi.UdfViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The app's [UdfViewModel] as the login landing and product checkout view models name it: a view state to collect and
 * one-off effects, under [eventFlow] or [effects] as each view model calls them.
 */
abstract class BaseViewModel<STATE_T, EVENT_T> : UdfViewModel<STATE_T, EVENT_T>() {
    abstract val state: StateFlow<STATE_T>
    open val eventFlow: Flow<Any?> = emptyFlow()
    open val effects: Flow<Any?> = emptyFlow()
}
