/*
 * Serves compliance data for one business entity: calendar events from the compliance service,
 * turned into Business objects with the session's entity name and start date, and a scorecard
 * either fetched from the service or built locally. The two observe methods load the full event
 * list and pick one event by uuid; one uses the cache first and the other uses only the network.
 * Scorecard loads go through one shared resource flow keyed by the entity uuid. getScorecard waits
 * on that flow and throws on failure.
 */
package com.ixbevia.data.compliance.impl.repository

import calendar.Business
import session.UserSessionRepository
import app.compliance.repository.ComplianceEventRepository
import app.scoring.BusinessScorecard
import app.zen.IxbeViaEntityScorecard
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.BusinessEntityFormationStatus
import com.ixbevia.apollo.type.ScorecardScoreLabel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.SharedResourceFlow
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.resource.mapResourceFlow
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.compliance.impl.service.ComplianceService
import compliance.business.BusinessRepository
import compliance.business.ScorecardFactory
import entitlement.isEntitled
import kotlinx.coroutines.flow.Flow

/**
 * Default implementation of [ComplianceEventRepository].
 *
 * This repository loads both the calendar events and the scorecard.
 */
class DefaultComplianceRepository(
    private val calendarEventFactory: BusinessRepository,
    private val complianceScorecardFactory: ScorecardFactory,
    private val complianceService: ComplianceService,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val userSessionRepository: UserSessionRepository
) : ComplianceEventRepository {

    /**
     * Shared by every scorecard load on this instance and keyed by entity uuid; it runs on the
     * injected scope.
     */
    private var resourceFlow = SharedResourceFlow<BusinessScorecard>(
        scope = scope
    )

    /**
     * Each successful service emission reads the session to build Business objects. The creation
     * date uses the domestic jurisdiction filing time and falls back to the entity's createdAt
     * when the jurisdiction info or its filing time is null.
     */
    private fun getCalendarEvents(businessEntityUuid: String, fetchPolicy: FetchPolicy): Flow<Resource<List<Business>>> {
        return complianceService.getCalendarEvents(
            businessEntityUuid,
            fetchPolicy = fetchPolicy
        ).toResourceFlow().mapResourceFlow { events ->
            val session = userSessionRepository.getUserSessionData()

            // Create the calendar events after loading the data
            calendarEventFactory.fetchBusinesses(
                connection = events,
                businessName = session.businessEntity.name,
                businessCreatedAt = session.businessEntity.domesticJurisdictionInfo?.jurisdictionFilingDateTime
                    ?: session.businessEntity.createdAt
            )
        }
    }

    private fun scorecardResourceFlow(businessEntityUuid: String): Flow<Resource<BusinessScorecard>> {
        return resourceFlow {
            val session = userSessionRepository.getUserSessionData()
            // Missing entitlements count as not entitled, and that value is passed on as hasWFC.
            val isEntitled = session.entitlements?.isEntitled ?: false
            // Any status other than formed skips the service call and builds a scorecard with an
            // UNKNOWN__ label, no category scores and the current time.
            val scorecard = if (session.businessEntity.formationStatus != BusinessEntityFormationStatus.formed) {
                IxbeViaEntityScorecard(
                    businessEntityScoreLabel = ScorecardScoreLabel.UNKNOWN__,
                    categoryScores = emptyList(),
                    updatedAt = java.time.OffsetDateTime.now()
                )
            } else {
                complianceService.getScorecard(businessEntityUuid)
            }
            complianceScorecardFactory.create(
                businessEntityUuid = businessEntityUuid,
                businessEntityScorecard = scorecard,
                hasWFC = isEntitled
            )
        }
    }

    override fun observeCalendarEvents(
        businessEntityUuid: String,
        eventUuid: String
    ): Flow<Resource<Business>> {
        return getCalendarEvents(businessEntityUuid, FetchPolicy.CacheFirst).mapResourceFlow {
            // first throws NoSuchElementException when no loaded event has the requested
            // eventUuid.
            it.first { event -> event.uuid == eventUuid }
        }
    }

    /**
     * Passes the same scorecard flow and key as loadCalendarEventDetails; the two differ only in
     * calling loadResource here instead of load.
     */
    override suspend fun loadCalendarEvents(businessEntityUuid: String): Flow<Resource<BusinessScorecard>> =
        resourceFlow.loadResource(scorecardResourceFlow(businessEntityUuid), businessEntityUuid)

    override fun observeCalendarEventDetails(
        businessEntityUuid: String,
        eventUuid: String
    ): Flow<Resource<Business>> {
        // Same lookup as observeCalendarEvents, but the events are always fetched from the
        // network.
        return getCalendarEvents(businessEntityUuid, FetchPolicy.NetworkOnly).mapResourceFlow {
            it.first { event -> event.uuid == eventUuid }
        }
    }

    override suspend fun loadCalendarEventDetails(businessEntityUuid: String): Flow<Resource<BusinessScorecard>> =
        resourceFlow.load(scorecardResourceFlow(businessEntityUuid), businessEntityUuid)

    suspend fun getScorecard(businessEntityUuid: String): BusinessScorecard {
        // Suspends until the flow gives a result, then returns the scorecard or rethrows its
        // failure.
        return loadCalendarEventDetails(businessEntityUuid).toResult().getOrThrow()
    }

}
