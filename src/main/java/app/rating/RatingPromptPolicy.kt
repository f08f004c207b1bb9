/*
 * Decides whether a prompt may be shown, from times and dates read from AppState; it needs 15 days
 * since first login or at least five recorded open dates, plus 120 days since the last prompt.
 */
package app.rating

import app.state.api.AppState
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.days

class RatingPromptPolicy(
    private val appState: AppState,
) : AppStateHandler {
    private val hasEnoughPages: Boolean
        get() = appState.getAppOpenedDates().size >= 5

    private val hasInstallDelayPassed: Boolean
        get() {
            // With no first login time recorded, this check fails, so only the open-date count can
            // qualify.
            val installTime = appState.getFirstLoginTime() ?: return false
            return java.time.Duration.between(installTime, LocalDateTime.now()).toMillis() >=
                SHORT_INTERVAL_MILLIS
        }

    private val hasPromptCooldownPassed: Boolean
        get() {
            // No recorded prompt means no cooldown applies.
            val lastPromptTime = appState.getLastPromptShownLoginTime() ?: return true
            return java.time.Duration.between(lastPromptTime, LocalDateTime.now())
                .toMillis() >= LONG_INTERVAL_MILLIS
        }

    // All three conditions are read before combining them.
    override fun shouldShowPrompt(): Boolean {
        val installDelayPassed = hasInstallDelayPassed
        val promptCooldownPassed = hasPromptCooldownPassed
        val enoughPages = hasEnoughPages
        // Example: 3 open dates, 20 days since first login, prompt shown 130 days ago gives (true
        // || false) && true, so true.
        return (installDelayPassed || enoughPages) && promptCooldownPassed
    }

    companion object {
        private val SHORT_INTERVAL_MILLIS = 15.days.inWholeMilliseconds
        private val LONG_INTERVAL_MILLIS = 120.days.inWholeMilliseconds
    }
}
