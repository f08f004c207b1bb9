/*
 * Hilt view model that turns ShowingError events into alerts by passing the error's alertType,
 * message and title to the injected AlertDisplayer. Its state holds the single ErrorViewState
 * object, since the screen carries no data.
 */
package app.errorstate

import app.analytics.AlertDisplayer
import app.mvi.UdfViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ErrorViewModel @Inject constructor(
    private val tracker: AlertDisplayer
) : UdfViewModel<ErrorViewState, ViewEvent>() {
    private val state: MutableStateFlow<ErrorViewState> = MutableStateFlow(ErrorViewState)

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is ShowingError -> {
                tracker.showAlert(
                    alertType = event.error.alertType,
                    alertText = event.error.message,
                    alertTitle = event.error.title
                )
            }
        }
    }
}
