package app.rating

/**
 * Decides from the app's remembered use whether the review prompt may be shown now.
 */
interface AppStateHandler {
    fun shouldShowPrompt(): Boolean
}
