package com.ixbevia.app.features.dashboard

/**
 * Unlike the click events, this implements NavigationEvent rather than DashboardEvent.
 */
data object RestartWidgets : NavigationEvent
typealias DashboardRefreshEvent = RestartWidgets
