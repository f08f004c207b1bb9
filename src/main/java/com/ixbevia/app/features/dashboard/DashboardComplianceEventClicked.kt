/*
 * DashboardEvent identifying an item by UUID string, title and Int position.
 */
package com.ixbevia.app.features.dashboard

public data class DashboardComplianceEventClicked(
    val eventUuid: String,
    val eventTitle: String,
    val eventPosition: Int
) : DashboardEvent
