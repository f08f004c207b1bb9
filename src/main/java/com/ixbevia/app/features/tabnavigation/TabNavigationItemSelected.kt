/*
 * Event choosing a tab with its label text; clicked defaults to false.
 */
package com.ixbevia.app.features.tabnavigation

data class TabNavigationItemSelected(
    val tabNavigationItem: TabNavigationItem,
    val tabNavigationText: String,
    val clicked: Boolean = false,
) : ViewEvent {
}
