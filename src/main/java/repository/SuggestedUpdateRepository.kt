package repository

import app.zen.SuggestedUpdate
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface SuggestedUpdateRepository {
    /**
     * A dismissed version comes back after a week unless dismissed for good; a new version always
     * comes through.
     */
    fun dismissSuggestedUpdate(version: String, permanentDismiss: Boolean)

    /**
     * Success(null) when no update is to be shown.
     */
    fun fetchSuggestedUpdate(overrideConstraints: Boolean = false): Flow<Resource<SuggestedUpdate?>>
}
