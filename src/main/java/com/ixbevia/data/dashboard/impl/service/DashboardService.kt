/*
 * Declares the dashboard data source as two watched flows, each read under a fetch policy the
 * caller picks. One is the dashboard query, shaped by page sizes and per-section load flags. The
 * other is the list of recommended articles for a business.
 */
package com.ixbevia.data.dashboard.impl.service

import model.EducationArticleDto
import com.apollographql.apollo.cache.normalized.FetchPolicy
import kotlinx.coroutines.flow.Flow
import app.graphql.operations.DashboardQuery

interface DashboardService {
    fun watchDashboardData(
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
    ): Flow<DashboardQuery.Data>

    /** The articles recommended to the business, for the education widget. */
    fun watchArticleRecommendations(fetchPolicy: FetchPolicy, businessEntityUuid: String): Flow<List<EducationArticleDto>>
}
