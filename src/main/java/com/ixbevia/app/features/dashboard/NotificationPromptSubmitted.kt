/*
 * DashboardEvent with a single isGranted flag; true and false give unequal events.
 */
package com.ixbevia.app.features.dashboard

public data class NotificationPromptSubmitted(
    val isGranted: Boolean
) : DashboardEvent
