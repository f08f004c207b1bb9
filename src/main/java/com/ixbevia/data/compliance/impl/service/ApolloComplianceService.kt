/*
 * Fetches compliance data through an Apollo GraphQL client. getScorecard runs one network-only
 * scorecard query and returns its scorecard fragment. getCalendarEvents builds a paged timeline
 * query covering the next 90 days and maps each value of the watched operation to its calendar
 * events connection.
 */
package com.ixbevia.data.compliance.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.watch
import app.graphql.operations.ComplianceScorecardQuery
import app.graphql.operations.ComplianceTimelineQuery
import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.CursorPaginationInput
import app.zen.CalendarEventsConnection
import app.zen.IxbeViaEntityScorecard
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ApolloComplianceService(
    private val client: ApolloClient,
) : ComplianceService {

    override suspend fun getScorecard(businessEntityUuid: String): IxbeViaEntityScorecard {
        val query = ComplianceScorecardQuery(businessEntityUuid)

        // NetworkOnly skips the normalized cache, so the scorecard is not served from an earlier
        // cached response.
        val response = client.query(query)
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()

        // dataOrThrow throws when the response carries no data, so callers get an exception rather
        // than a null scorecard.
        val data = response.dataOrThrow()
        val scorecard = data.scorecard

        return scorecard.ixbeViaEntityScorecard
    }

    override fun getCalendarEvents(
        businessEntityUuid: String,
        cursor: String?,
        fetchPolicy: FetchPolicy,
        pageSize: Int?,
    ): Flow<CalendarEventsConnection> {
        // A null cursor is left absent instead of being sent as null, and a null pageSize falls
        // back to 4 events per page.
        val cursorPagination = Optional.present(
            CursorPaginationInput(
                cursor = Optional.presentIfNotNull(cursor),
                pageSize = Optional.present(pageSize ?: 4)
            )
        )
        // Both bounds are cut to midnight in the current offset. At 15:30, for example, startAt is
        // 00:00 today and endAt is 00:00 ninety days ahead.
        val gteValue = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val lteValue = OffsetDateTime.now().plusDays(90).truncatedTo(ChronoUnit.DAYS)

        val query = ComplianceTimelineQuery(
            businessEntityUuid,
            cursorPagination,
            ComplianceTimelineFilterInput(
                endAt = lteValue,
                startAt = gteValue,
            )
        )

        val operation = client.query(query)
            .fetchPolicy(fetchPolicy)
        // A response without data makes dataOrThrow throw inside map, which ends the flow with
        // that exception for the collector.
        return operation.watch().map {
            it.dataOrThrow().complianceTimeline.zenCalendarEventsCursorPageConnection
        }
    }

    companion object
}
