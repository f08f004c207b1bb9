/*
 * Carries the formation status string as a DashboardEvent value.
 */
package com.ixbevia.app.features.dashboard

data class DashboardFormationTrackerClicked(
    val formationStatus: String
) : DashboardEvent
