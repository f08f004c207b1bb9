package com.ixbevia.app.features.dashboard.widgets.formationtracker

/**
 * Requests a reload of the Formation Tracker widget data. This will force
 * fetching data again.
 */
data object FormationTrackerReload : FormationTrackerEvent {
    /**
     * Printing this event gives "Reload" instead of the default data object name.
     */
    override fun toString(): String = "Reload"
}
