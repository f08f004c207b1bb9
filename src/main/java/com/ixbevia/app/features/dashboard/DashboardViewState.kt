package com.ixbevia.app.features.dashboard

import app.graphql.operations.DashboardQuery
import mapper.toDocuments
import mapper.toFormationTimeline
import app.zen.FormationTimeline
import app.zen.ZenDocument
import app.zen.ZenProductItem

/**
 * The state of the dashboard UI.
 *
 * @property isLoading True while the dashboard data is being loaded.
 * @property isPullToRefresh True while a pull-to-refresh is in progress.
 * @property exception The error the dashboard failed with, otherwise null.
 * @property activeBusinessEntityName The name of the currently active business entity.
 * @property refreshDashboardOnReturn Whether the dashboard should be refreshed on return.
 * @property dashboardData The dashboard query data, or null if there is none.
 */
public data class DashboardViewState(
    val isLoading: Boolean = false,
    val isPullToRefresh: Boolean = false,
    val exception: Throwable? = null,
    val activeBusinessEntityName: String? = null,

    val refreshDashboardOnReturn: Boolean = false,
    val dashboardData: DashboardQuery.Data? = null,
) {
    /**
     * Returns the bank account straight from the query data, with no mapping step.
     */
    public fun getDashboardSummary(): DashboardQuery.BankAccount? = dashboardData?.bankAccount
    /**
     * These three getters return null when dashboardData is null. They run the mapper again on
     * every call, and no result is cached.
     */
    public fun getAccounts(): List<ZenDocument>? = dashboardData?.toDocuments()
    public fun getBannerData(): FormationTimeline? = dashboardData?.toFormationTimeline()
    public fun getAlerts(): List<ZenProductItem>? = dashboardData?.calsaNex?.zenCalsaNex?.items?.map { it.zenProductItem }
}
