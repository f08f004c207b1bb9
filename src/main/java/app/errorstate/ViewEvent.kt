package app.errorstate

/** Events of the error screen's view model. */
sealed interface ViewEvent
