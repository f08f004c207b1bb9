package appreview

/**
 * Events handled by the in-app review view model.
 */
sealed interface InAppReviewEvent
