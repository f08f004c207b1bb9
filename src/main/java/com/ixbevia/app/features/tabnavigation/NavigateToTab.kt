/*
 * Effect asking for a switch to the given tab item.
 */
package com.ixbevia.app.features.tabnavigation

data class NavigateToTab(val tabNavigationItem: TabNavigationItem) : ViewEffect
