package com.ixbevia.app.features.dashboard

import com.ixbevia.app.features.tabnavigation.TabNavigationItem

/**
 * Requests navigation to the tab given by [tabNavigationItem].
 */
public data class NavigateToTab(
    val tabNavigationItem: TabNavigationItem
) : NavigationEvent
