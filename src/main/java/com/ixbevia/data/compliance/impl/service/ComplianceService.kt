package com.ixbevia.data.compliance.impl.service

import com.apollographql.apollo.cache.normalized.FetchPolicy
import app.zen.CalendarEventsConnection
import app.zen.IxbeViaEntityScorecard
import kotlinx.coroutines.flow.Flow

/**
 * Service interface for compliance-related operations.
 * Handles data fetching for compliance scorecards and timelines.
 */
interface ComplianceService {

    /**
     * Fetches the compliance scorecard for a business entity.
     *
     * @param businessEntityUuid The UUID of the business entity
     * @return The compliance scorecard
     */
    suspend fun getScorecard(businessEntityUuid: String): IxbeViaEntityScorecard

    /**
     * Fetches calendar events for a business entity.
     *
     * @param businessEntityUuid The UUID of the business entity
     * @param fetchPolicy The fetch policy
     * @return Flow of calendar events connection
     */
    fun getCalendarEvents(
        businessEntityUuid: String,
        cursor: String? = null,
        fetchPolicy: FetchPolicy = FetchPolicy.NetworkOnly,
        pageSize: Int? = null,
    ): Flow<CalendarEventsConnection>
}
