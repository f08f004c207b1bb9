/*
 * Action that fetches the timeline again, keeping the current refresh flag.
 */
package com.ixbevia.feature.formation.ui

data object ReloadFormationTimeLine : FormationTrackerAction
