/*
 * Tab bar state: the selected tab, which tabs are shown and which carry badges.
 */
package com.ixbevia.app.features.tabnavigation

data class TabNavigationViewState(
    val selectedTab: TabNavigationItem = TabNavigationItem.Dashboard,
    val tabNavigationItemsMap: Map<TabNavigationItem, Boolean> = mapOf(
        TabNavigationItem.Dashboard to true,
        TabNavigationItem.Finances to true,
        TabNavigationItem.Compliance to false,
        TabNavigationItem.Documents to true,
        TabNavigationItem.Menu to true
    ),
    val tabNavigationItemsBadges: Map<TabNavigationItem, Boolean> = tabNavigationItemsMap.mapValues { false },
) {
    // Keeps the map's insertion order; the defaults hide Compliance, leaving Dashboard, Finances,
    // Documents, Menu.
    val visibleTabs = tabNavigationItemsMap.filter { it.value }.keys.toList()
    // selectedTab is by default Dashboard, which may not be visible
    val firstVisibleTab = visibleTabs.first()
    // Items absent from the badge map count as unbadged.
    fun hasBadge(navigationItem: TabNavigationItem): Boolean =
        tabNavigationItemsBadges[navigationItem] == true

    // False when selectedTab is hidden or absent from the map.
    val selectedTabEnabled = tabNavigationItemsMap[selectedTab] == true
}
