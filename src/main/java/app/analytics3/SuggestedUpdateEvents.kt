/*
 * Declares suggested-update analytics calls, and the three press calls carry only the button
 * label.
 */
package app.analytics3

interface SuggestedUpdateEvents {
    fun updatePromptShown()

    fun updateButtonPressed(buttonText: String)

    fun updateLaterPressed(buttonText: String)

    fun updateInstallPressed(buttonText: String)

    fun updateDismissed()
}
