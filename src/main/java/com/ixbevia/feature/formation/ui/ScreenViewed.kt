package com.ixbevia.feature.formation.ui

/**
 * Triggered to track whenever the screen is viewed
 */
data object ScreenViewed : FormationTrackerAction
