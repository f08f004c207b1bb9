package com.ixbevia.app.features.dashboard

/**
 * Unlike the click events, this implements DashboardNavigationEvent rather than DashboardEvent.
 */
data object RestartWidgets : DashboardNavigationEvent
