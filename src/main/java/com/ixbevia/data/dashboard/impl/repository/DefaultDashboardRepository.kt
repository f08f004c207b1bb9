/*
 * Builds the dashboard's per-widget data streams by following the user session and running one
 * shared dashboard query, with flags that choose which sections to load. Each public getter calls
 * watchDashboard with a fixed set of section flags. It then maps every Loading, Error and Success
 * state to its widget's model, carrying the cause across on errors. watchDashboard restarts the
 * query whenever the session stream emits. watchDashboardFor turns the flags into the service
 * call, gates sections on entitlements and picks network-only or cache-first fetching from
 * refresh. Every query result passes through filterCompliance before the getters see it.
 */
package com.ixbevia.data.dashboard.impl.repository

import model.EducationArticleDto
import banking.BankingWidgetData
import calendar.Business
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.data.dashboard.impl.service.DashboardService
import compliance.business.BusinessRepository
import config.ServiceConfiguration
import entitlement.hasBankingAccess
import entitlement.hasFormationTrackerAccess
import entitlement.hasProductsAccess
import app.dashboard.DashboardRepository
import app.zen.FormationTimeline
import app.zen.ZenDocument
import app.graphql.operations.DashboardQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import mapper.toDocuments
import mapper.toFormationTimeline
import pricing.PricingFactory
import app.product.CalsaNex
import session.UserSession
import session.UserSessionRepository
import java.time.OffsetDateTime

/**
 * The session repository is used two ways: as a stream that restarts queries, and as a one-shot
 * suspend read inside loadBusiness.
 */
class DefaultDashboardRepository(
    private val calendarEventFactory: BusinessRepository,
    private val dashboardService: DashboardService,
    private val calsaNexFactory: PricingFactory,
    private val serviceConfiguration: ServiceConfiguration,
    private val userSessionRepository: UserSessionRepository,
) : DashboardRepository {

    /**
     * Loads only the compliance section and turns it into businesses. loadBusiness runs on every
     * state, including Loading, so cached compliance data can show while loading. It yields null
     * when the data or its compliance timeline is missing.
     */
    override suspend fun getProductSuites(refresh: Boolean): Flow<Resource<List<Business>?>> {
        return watchDashboard(
            loadCalsaNex = false,
            loadTimeline = false,
            loadDocuments = false,
            loadBankAccount = false,
            loadBankCustomerAddress = false,
            loadCompliance = true,
            refresh = refresh,
        ).map { resource ->
            when (resource) {
                is Resource.Error -> Resource.Error(
                    data = resource.data.loadBusiness(),
                    cause = resource.cause,
                )
                is Resource.Loading -> Resource.Loading(resource.data.loadBusiness())
                is Resource.Success -> Resource.Success(resource.data.loadBusiness())
            }
        }
    }

    /**
     * Requests the bank account section, and the bank customer address only when refresh is false.
     * With refresh = true, loadBankCustomerAddress is sent as false, so a refresh does not ask for
     * the address.
     */
    override suspend fun getTimeline(refresh: Boolean): Flow<Resource<BankingWidgetData?>> {
        return watchDashboard(
            loadCalsaNex = false,
            loadTimeline = false,
            loadDocuments = false,
            loadBankAccount = true,
            loadBankCustomerAddress = !refresh,
            loadCompliance = false,
            refresh = refresh,
        ).map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading(resource.data?.toBankingWidgetData())
                is Resource.Error -> Resource.Error(
                    data = resource.data?.toBankingWidgetData(),
                    cause = resource.cause,
                )
                is Resource.Success -> Resource.Success(resource.data.toBankingWidgetData())
            }
        }
    }

    /**
     * Requests only the timeline section. On Loading and Error, missing data stays null instead of
     * being mapped.
     */
    override suspend fun getBankAccount(refresh: Boolean): Flow<Resource<FormationTimeline?>> {
        return watchDashboard(
            loadCalsaNex = false,
            loadTimeline = true,
            loadDocuments = false,
            loadBankAccount = false,
            loadBankCustomerAddress = false,
            loadCompliance = false,
            refresh = refresh,
        ).map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading(resource.data?.toFormationTimeline())
                is Resource.Error -> Resource.Error(
                    data = resource.data?.toFormationTimeline(),
                    cause = resource.cause,
                )
                is Resource.Success -> Resource.Success(resource.data.toFormationTimeline())
            }
        }
    }

    /**
     * Requests the calsaNex section. toCalsaNex also needs the price list in the same data and
     * yields null unless both are present.
     */
    override suspend fun getAccountSummary(refresh: Boolean): Flow<Resource<CalsaNex?>> {
        return watchDashboard(
            loadCalsaNex = true,
            loadTimeline = false,
            loadDocuments = false,
            loadBankAccount = false,
            loadBankCustomerAddress = false,
            loadCompliance = false,
            refresh = refresh,
        ).map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading(resource.data?.toCalsaNex())
                is Resource.Error -> Resource.Error(
                    data = resource.data?.toCalsaNex(),
                    cause = resource.cause,
                )
                is Resource.Success -> Resource.Success(resource.data.toCalsaNex())
            }
        }
    }

    /**
     * Requests the documents section, which has no entitlement gate. The data mapped here has
     * already been through filterCompliance.
     */
    override suspend fun getDocuments(refresh: Boolean): Flow<Resource<List<ZenDocument>?>> {
        return watchDashboard(
            loadCalsaNex = false,
            loadTimeline = false,
            loadDocuments = true,
            loadBankAccount = false,
            loadBankCustomerAddress = false,
            loadCompliance = false,
            refresh = refresh,
        ).map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading(resource.data?.toDocuments())
                is Resource.Error -> Resource.Error(
                    data = resource.data?.toDocuments(),
                    cause = resource.cause,
                )
                is Resource.Success -> Resource.Success(resource.data.toDocuments())
            }
        }
    }

    override suspend fun watchDashboard(
        loadCalsaNex: Boolean,
        loadTimeline: Boolean,
        loadDocuments: Boolean,
        loadBankAccount: Boolean,
        loadBankCustomerAddress: Boolean,
        loadCompliance: Boolean,
        refresh: Boolean,
    ): Flow<Resource<DashboardQuery.Data>> {
        // transformLatest cancels the running inner flow whenever the session stream emits again.
        // A changed session therefore restarts the query with its own business uuid and
        // entitlements. A Loading session emits a single Loading with no data, even if the session
        // state carries data.
        return userSessionRepository.watchUserSessionData().transformLatest { resource ->
            val flow = when (resource) {
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Error -> {
                    // an error that still carries a session loads the dashboard anyway
                    val session = resource.data
                    if (session != null) {
                        watchDashboardFor(
                            loadCalsaNex = loadCalsaNex,
                            loadTimeline = loadTimeline,
                            loadDocuments = loadDocuments,
                            loadBankAccount = loadBankAccount,
                            loadBankCustomerAddress = loadBankCustomerAddress,
                            loadCompliance = loadCompliance,
                            session = session,
                            refresh = refresh,
                        )
                    } else {
                        // With no session there is no business uuid to query, so a single error
                        // carrying the session's cause is emitted.
                        flowOf(Resource.Error(cause = resource.cause))
                    }
                }
                is Resource.Success -> {
                    watchDashboardFor(
                        loadCalsaNex = loadCalsaNex,
                        loadTimeline = loadTimeline,
                        loadDocuments = loadDocuments,
                        loadBankAccount = loadBankAccount,
                        loadBankCustomerAddress = loadBankCustomerAddress,
                        loadCompliance = loadCompliance,
                        session = resource.data,
                        refresh = refresh,
                    )
                }
            }
            // emitAll suspends until the inner flow completes or is cancelled by the next session
            // emission.
            emitAll(flow)
        }
    }

    /** Follows the session like [watchDashboard]: the articles of its business. */
    override fun fetchWidgetData(refresh: Boolean): Flow<Resource<List<EducationArticleDto>>> =
        userSessionRepository.watchUserSessionData().transformLatest { resource ->
            val session = resource.data
            // The order of the branches matters. A session present in any state, even Error or
            // Loading, starts the article query. Only when the session is missing do Error and
            // Loading pass through as states.
            when {
                session != null -> emitAll(
                    dashboardService.watchArticleRecommendations(
                        if (refresh) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst,
                        session.businessEntity.uuid,
                    ).toResourceFlow()
                )
                // This is reached only when the session state has no data, so no business uuid is
                // available.
                resource is Resource.Error -> emit(Resource.Error(cause = resource.cause))
                else -> emit(Resource.Loading())
            }
        }

    /**
     * Combines the requested flags with the session's entitlements. Calsanex, timeline and both
     * banking sections load only when requested and the matching check returns true. Null
     * entitlements turn all four off, while documents and compliance follow their flags alone. For
     * example, loadBankAccount = true with hasBankingAccess() false sends false.
     */
    private fun watchDashboardFor(
        loadCalsaNex: Boolean,
        loadTimeline: Boolean,
        loadDocuments: Boolean,
        loadBankAccount: Boolean,
        loadBankCustomerAddress: Boolean,
        loadCompliance: Boolean,
        session: UserSession,
        refresh: Boolean,
    ): Flow<Resource<DashboardQuery.Data>> {
        val entitlements = session.entitlements
        val businessEntityUuid = session.businessEntity.uuid
        // The price list uuid comes from the service configuration rather than the session, and it
        // is sent with every query.
        val priceListUuid = serviceConfiguration.priceListUuid
        // Page sizes are fixed: five documents and four compliance items per query.
        return dashboardService.watchDashboardData(
            fetchPolicy = if (refresh) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst,
            businessEntityUuid = businessEntityUuid,
            priceListUuid = priceListUuid,
            documentsPageSize = 5,
            compliancePageSize = 4,
            loadCalsaNex = loadCalsaNex && entitlements?.hasProductsAccess() == true,
            loadTimeline = loadTimeline && entitlements?.hasFormationTrackerAccess() == true,
            loadDocuments = loadDocuments,
            loadBankAccount = loadBankAccount && entitlements?.hasBankingAccess() == true,
            loadBankCustomerAddress = loadBankCustomerAddress && entitlements?.hasBankingAccess() == true,
            loadCompliance = loadCompliance,
        ).toResourceFlow().map { resource ->
            when (resource) {
                is Resource.Loading -> Resource.Loading(resource.data?.filterCompliance())
                is Resource.Error -> Resource.Error(resource.data?.filterCompliance(), resource.cause)
                is Resource.Success -> Resource.Success(resource.data.filterCompliance())
            }
        }
    }

    /**
     * Returns null as soon as the data or its compliance connection is missing, before reading the
     * session. Otherwise it reads the current session once for the business name and filing date
     * on every emission it maps.
     */
    private suspend fun DashboardQuery.Data?.loadBusiness(): List<Business>? {
        val calendarEvents = this?.complianceTimeline?.zenCalendarEventsCursorPageConnection
            ?: return null
        val userSession = userSessionRepository.getUserSessionData()
        val filingDate = userSession.filingDateTime()
        return calendarEventFactory.fetchBusinesses(
            connection = calendarEvents,
            businessName = userSession.businessEntity.name,
            businessCreatedAt = filingDate,
        )
    }

    /**
     * Prefers the jurisdiction filing time. It falls back to the business creation time when the
     * domestic jurisdiction info or its filing time is null.
     */
    private fun UserSession.filingDateTime(): OffsetDateTime {
        return businessEntity.domesticJurisdictionInfo?.jurisdictionFilingDateTime ?: businessEntity.createdAt
    }

    private fun DashboardQuery.Data.toCalsaNex(): CalsaNex? {
        // Local copies let the nullable properties be smart-cast in the check below.
        val calsaNex = calsaNex
        val priceList = priceList
        return if (calsaNex != null && priceList != null) {
            calsaNexFactory.create(
                zenCalsaNex = calsaNex.zenCalsaNex,
                zenPriceList = priceList.zenPriceList,
            )
        } else {
            null
        }
    }
}

/**
 * Rewrites only the templates section and leaves the other sections as they are in the copy. A
 * result is kept only when its document's isPurchased is exactly true, so null entries, null
 * documents and false or null flags are dropped. For example, [purchased, null, unpurchased]
 * becomes [purchased]. When templates is null, the copy simply keeps it null.
 */
private fun DashboardQuery.Data.filterCompliance(): DashboardQuery.Data {
    val templates = templates
    if (templates != null) {
        // keep only documents that are marked as purchased
        val documentListFragment = templates.zenDocumentList
        val purchasedResults = documentListFragment.results.filter {
            it?.zenDocument?.isPurchased == true
        }
        return copy(templates = templates.copy(zenDocumentList = documentListFragment.copy(results = purchasedResults)))
    }
    return copy(templates = null)
}

/**
 * Either field is null when its section is absent, such as when it was not requested or the
 * entitlement check turned it off.
 */
private fun DashboardQuery.Data.toBankingWidgetData(): BankingWidgetData {
    return BankingWidgetData(
        bankAccount = bankAccount?.zenBankAccount,
        bankCustomerAddress = bankCustomerAddress?.zenAddress,
    )
}
