package com.ixbevia.app.features.dashboard.widgets.formationtracker

/**
 * Requests a restart of the Formation Tracker data flow.
 */
data object FormationTrackerRestart : FormationTrackerEvent {
    /**
     * Printing this event gives "Restart" instead of the default data object name.
     */
    override fun toString(): String = "Restart"
}
