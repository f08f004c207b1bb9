package com.ixbevia.app.features.dashboard.widgets.formationtracker

/**
 * Events that can be sent to the Formation Tracker dashboard widget.
 */
sealed interface FormationTrackerEvent
