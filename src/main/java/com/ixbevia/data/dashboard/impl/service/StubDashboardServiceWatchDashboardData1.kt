/*
 * This suspends for 1.5 seconds, then returns the given dashboard data unchanged.
 */
package com.ixbevia.data.dashboard.impl.service

import kotlinx.coroutines.delay
import app.graphql.operations.DashboardQuery

internal suspend fun StubDashboardService.watchDashboardData(data: DashboardQuery.Data): DashboardQuery.Data {
    delay(1500)
    return data
}
