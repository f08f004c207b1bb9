package app.update

import java.time.OffsetDateTime

/**
 * Holds a single pending update suggestion. Saving a new version may keep the earlier timer.
 */
interface SuggestedUpdateStore {

    /**
     * Removes last suggested version name and timer.
     */
    fun clear()

    /**
     * Returns last suggested version if any.
     */
    fun getLastSuggestedVersion(): String?

    /**
     * Saves [version] and [date].
     * If [date] is null, no date is changed.
     */
    fun saveSuggestion(version: String, date: Long?)

    /**
     * Returns the timer for suggested update.
     */
    fun getSuggestionTimer(): OffsetDateTime?
}
