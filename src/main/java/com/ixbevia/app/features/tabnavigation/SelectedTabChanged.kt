/*
 * Event reporting that the selected tab became the given item.
 */
package com.ixbevia.app.features.tabnavigation

data class SelectedTabChanged(val tabNavigationItem: TabNavigationItem) : ViewEvent
