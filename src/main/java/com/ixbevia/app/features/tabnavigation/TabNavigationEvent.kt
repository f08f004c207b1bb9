package com.ixbevia.app.features.tabnavigation

/**
 * Events of the tab bar that a tab's own screens react to.
 */
sealed interface TabNavigationEvent {
    /** The tab already shown was tapped again. */
    data class TabReselected(val item: TabNavigationItem) : TabNavigationEvent
}
