/*
 * Builds the dashboard and article-recommendation GraphQL queries on one Apollo client and turns
 * each into a flow of response data. For the dashboard, it derives the document filters and a
 * 90-day compliance window from the clock and the default time zone. It passes the caller's page
 * sizes and load flags through as query variables and applies the caller's fetch policy. Each
 * emitted response is unwrapped with dataOrThrow, so a response without data throws into the
 * collector and ends the flow.
 */
package com.ixbevia.data.dashboard.impl.service

import model.EducationArticleDto
import queries.ArticleRecommendationsQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.network.utils.watch
import app.graphql.schema.BankAccountInput
import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.DocumentListFilterInput
import app.graphql.schema.CalsaNexInput
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.graphql.operations.DashboardQuery

class ApolloDashboardService(
    private val client: ApolloClient,
) : DashboardService {
    override fun watchDashboardData(
        fetchPolicy: FetchPolicy,
        businessEntityUuid: String,
        priceListUuid: String,
        documentsPageSize: Int,
        compliancePageSize: Int,
        loadCalsaNex: Boolean,
        loadTimeline: Boolean,
        loadDocuments: Boolean,
        loadBankAccount: Boolean,
        loadBankCustomerAddress: Boolean,
        loadCompliance: Boolean,
    ): Flow<DashboardQuery.Data> {
        // The CalsaNex and bank-account inputs are both keyed by the business entity UUID alone.
        val calsaNexInput = CalsaNexInput(businessEntityUuid)
        // The ID of the JVM default zone is read on each call, so a zone change shows up only in a
        // newly built query.
        val timezone = TimeZone.getDefault().id
        // The documents and templates lists share one filter type and differ only by category.
        val businessRecordFilter = DocumentListFilterInput(DocumentCategory.business_record)
        val filingResourceFilter = DocumentListFilterInput(DocumentCategory.template)
        // Both ends are cut to midnight in the current offset: at 14:30 the window starts at 00:00
        // today and ends at 00:00 ninety days later.
        val startAt = OffsetDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val endAt = OffsetDateTime.now().plusDays(90).truncatedTo(ChronoUnit.DAYS)
        // The arguments are positional, with the end before the start.
        val filter = ComplianceTimelineFilterInput(endAt, startAt)

        val bankAccountInput = BankAccountInput(businessEntityUuid)

        // Each call builds a fresh query and watcher, and the page sizes and load flags are sent
        // exactly as given.
        val dataFlow = client
            .query(
                DashboardQuery(
                    businessEntityUuid = businessEntityUuid,
                    priceListUuid = priceListUuid,
                    calsaNexInput = calsaNexInput,
                    timezone = timezone,
                    documentsFilter = businessRecordFilter,
                    templatesFilter = filingResourceFilter,
                    documentsPageSize = documentsPageSize,
                    compliancePageSize = compliancePageSize,
                    complianceTimelineFilter = filter,
                    bankAccountInput = bankAccountInput,
                    loadCalsaNex = loadCalsaNex,
                    loadTimeline = loadTimeline,
                    loadDocuments = loadDocuments,
                    loadBankAccount = loadBankAccount,
                    loadBankCustomerAddress = loadBankCustomerAddress,
                    loadCompliance = loadCompliance,
                ),
            )
            .fetchPolicy(fetchPolicy)
            .watch()
        return dataFlow.map { it.dataOrThrow() }
    }

    /**
     * This follows the dashboard path but keeps only the recommendations list from each response.
     */
    override fun watchArticleRecommendations(fetchPolicy: FetchPolicy, businessEntityUuid: String): Flow<List<EducationArticleDto>> =
        client.query(ArticleRecommendationsQuery(businessEntityUuid)).fetchPolicy(fetchPolicy).watch()
            .map { it.dataOrThrow().articleRecommendations }

    companion object
}
