/*
 * Decides whether a suggested update from the service should be shown, based on the stored
 * last-suggested version and dismissal timer. Each service emission passes through
 * checkCachedUpdate before it is wrapped as a Resource. Showing an update clears the stored state,
 * and a dismissal writes it back.
 */
package com.ixbevia.data.suggestedupdate.impl

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.data.suggestedupdate.impl.service.SuggestedUpdateService
import app.zen.SuggestedUpdate
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.SuggestedUpdateRepository
import app.update.SuggestedUpdateStore

const val ONE_WEEK_DAYS = 7L

/**
 * An [SuggestedUpdateRepository] which depends on a [SuggestedUpdateService]
 */
class AndroidSuggestedUpdateRepository(
    private val suggestedUpdateService: SuggestedUpdateService,
    private val suggestedUpdateStorage: SuggestedUpdateStore,
) : SuggestedUpdateRepository {

    override fun dismissSuggestedUpdate(version: String, permanentDismiss: Boolean) {
        // A temporary dismissal stores the current epoch milliseconds as the timer. A permanent
        // one stores null, so checkCachedUpdate hides that same version even when
        // overrideConstraints is true.
        suggestedUpdateStorage.saveSuggestion(
            version,
            date = if (!permanentDismiss) OffsetDateTime.now().toInstant().toEpochMilli() else null,
        )
    }

    override fun fetchSuggestedUpdate(overrideConstraints: Boolean): Flow<Resource<SuggestedUpdate?>> =
        suggestedUpdateService.getSuggestedUpdate()
            .map { checkCachedUpdate(overrideConstraints, it) }
            .toResourceFlow()

    private fun checkCachedUpdate(
        overrideConstraints: Boolean,
        suggestedUpdate: SuggestedUpdate?,
    ): SuggestedUpdate? {
        val storedSuggestedVersion = suggestedUpdateStorage.getLastSuggestedVersion()
        val suggestionTimer = suggestedUpdateStorage.getSuggestionTimer()
        val now = OffsetDateTime.now()

        if (suggestedUpdate != null) {
            // Because && binds tighter than ||, the timer test applies only when the stored
            // version matches. Example: if the update was dismissed 8 days ago, timer plus 7 days
            // is 1 day in the past, so it is shown. If it was dismissed 3 days ago, it is shown
            // only with overrideConstraints.
            val shouldDisplayUpdate = storedSuggestedVersion == null ||
                // new version available - display update regardless of constraints
                suggestedUpdate.version != storedSuggestedVersion ||
                // same version - check if it's time to display an update again
                suggestionTimer != null &&
                (suggestionTimer.plusDays(ONE_WEEK_DAYS) < now || overrideConstraints)

            if (shouldDisplayUpdate) {
                // After clearing, the next check finds no stored version, so the update keeps
                // showing until it is dismissed again.
                suggestedUpdateStorage.clear()
                return suggestedUpdate
            }
        }

        return null
    }
}
