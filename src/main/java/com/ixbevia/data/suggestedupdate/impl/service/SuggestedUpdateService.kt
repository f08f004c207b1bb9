package com.ixbevia.data.suggestedupdate.impl.service

import app.zen.SuggestedUpdate
import kotlinx.coroutines.flow.Flow

/**
 * An interface for accessing suggested update GraphQL.
 */
interface SuggestedUpdateService {
    /**
     * Returns a [Flow] of [SuggestedUpdate].
     */
    fun getSuggestedUpdate(): Flow<SuggestedUpdate?>
}
